/*
 * Contract for types that expose a Kotlin reflection declaration descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

interface DescriptorProvider {
    
    public val descriptor: DeclarationDescriptor
}
