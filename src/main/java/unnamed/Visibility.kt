/*
 * A named visibility whose string form is its name. Comparisons go to VisibilityRules, and
 * normalize returns the object itself unless a subclass overrides it.
 */
package unnamed

abstract class Visibility(
    open val name: String,
    private val visible: Boolean
) {
    final override fun toString(): String = name

    fun isVisible(): Boolean = visible

    open fun normalize(): Visibility = this

    open fun compareVisibility(visibility: Visibility): Int? =
        VisibilityRules.compareVisibility(this, visibility)
}
