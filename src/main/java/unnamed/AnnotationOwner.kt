/*
 * Returns the owner's first annotation whose fqName matches, or null if none.
 */
package unnamed

interface AnnotationOwner : DeclarationDescriptor {
    object AnnotationHelper {
        @JvmStatic
        fun AnnotationOwner.findAnnotation(fqName: ClassId2): AnnotationDescriptor? = annotations.find { it.fqName == fqName }
    }
}
