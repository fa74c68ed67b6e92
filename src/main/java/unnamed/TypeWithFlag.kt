/*
 * Holds a Kotlin type together with a flag marking it as flexible.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeWithFlag(val type: KotlinType, val isFlexible: Boolean)
