package unnamed

/**
 * Delegating type that always reports itself as not nullable.
 */
class DefinitelyNotNullType(
    delegate: ComponentNode
) : DelegatingComponentNode(delegate) {

    override val isMarkedNullable: Boolean get() = false

    override fun replaceDelegate(delegate: ComponentNode): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate)
    }

}
