/*
 * A single method that hands the view an integer state code.
 */
package unnamed

/** The mine tab's view: told when the account state changes. */
interface MineView {
    fun onStateChanged(state: Int)
}
