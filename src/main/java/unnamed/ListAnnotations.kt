/*
 * Serves the Annotations interface from a fixed list: emptiness, iteration and toString all come
 * straight from that list, in its order.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

/** Annotations held in a list. */
class ListAnnotations(private val annotations: List<AnnotationDescriptor>) : Annotations {
    override val isEmpty: Boolean
        get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}
