/*
 * Tells whether a type constructor is declared by a class descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

val TypeConstructor.isClassDescriptor get() = this.declarationDescriptor is ClassDescriptor
