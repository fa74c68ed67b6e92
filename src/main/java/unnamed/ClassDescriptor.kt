/*
 * Describes a class: copyWith yields a variant with a new visibility, name and index, and
 * subclasses and original are narrowed to ClassDescriptor.
 */
package unnamed

interface ClassDescriptor : ValueElement, ParameterElement {
    fun copyWith(visibility: TypeToken2, name: ItemName, index: Int): ClassDescriptor

    val typeParameterCount: Int

    override val subclasses: Collection<ClassDescriptor>

    val visibility: TypeToken2

    val companionObjectDescriptor: KotlinType?

    val isInline: Boolean

    val isData: Boolean

    val isFun: Boolean

    val isExternal: Boolean get() = false

    override val original: ClassDescriptor
}
