/*
 * Wraps a Visibility descriptor and delegates the enabled state, comparison and string form to it,
 * while subclasses supply the descriptor, key, matching and resolution.
 */
package unnamed

abstract class Visibility3 {

    val isEnabled get() = descriptor.isVisible()

    fun compareVisibility(visibility: Visibility3) =
        descriptor.compareVisibility(visibility.descriptor)

    abstract fun matches(
        expected: LoggerBase?,
        modifiers: Annotated3,
        additional: DeclarationDescriptor2
    ): Boolean

    abstract val key: String

    abstract val descriptor: Visibility

    abstract fun resolve(): Visibility3

    final override fun toString() = descriptor.toString()

}
