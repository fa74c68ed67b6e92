/*
 * Holds a collection of annotation descriptors that can be iterated and searched by fully
 * qualified name. hasAnnotation builds on findAnnotation, which scans in iteration order. The
 * shared EMPTY instance answers every query without scanning, and create hands back EMPTY for an
 * empty list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

public interface Annotations : Iterable<AnnotationDescriptor> {

    public val isEmpty: Boolean

    /**
     * Returns the first descriptor whose fqName equals the argument, so when names repeat the
     * earlier one wins; returns null when none match.
     */
    public fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        for (annotation in this) {
            if (annotation.fqName == fqName) return annotation
        }
        return null
    }

    public fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    public companion object {
        public val EMPTY: Annotations = object : Annotations {
            override val isEmpty: Boolean
                get() = true

            override fun findAnnotation(fqName: FqName): Nothing? {
                return null
            }

            override fun iterator(): Iterator<AnnotationDescriptor> = listOf<AnnotationDescriptor>().iterator()

            override fun toString() = "EMPTY"
        }

        /**
         * Creates an [Annotations] from a list of annotation descriptors.
         */
        public fun create(annotations: List<AnnotationDescriptor>): Annotations =
            if (annotations.isEmpty()) EMPTY else ListAnnotations(annotations)
    }
}
