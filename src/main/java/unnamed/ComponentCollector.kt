/*
 * Returns the bundle's head, body, arm and leg nodes as one ordered list.
 */
package unnamed

fun ModuleDescriptor.getComponents(): Collection<ComponentNode> = listOf(
        bundle.head(),
        bundle.body(),
        bundle.arm(),
        bundle.leg()
)
