/*
 * Java element with arguments and an optional containing class id; suspend and inline default to
 * false.
 */
package unnamed

interface TypeWithArguments : JavaElement {
    val arguments: Collection<AdEntity>
    fun isSuspend(): Boolean = false
    val containingDeclaration: ClassId?
    val dispatchReceiver: ClassDescriptor2?
    fun isInline(): Boolean = false
}
