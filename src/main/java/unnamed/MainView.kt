/*
 * One callback through which MainHelper tells the screen which page position to show.
 */
package unnamed

/** The main screen as its helper sees it. */
interface MainView {
    fun onPageChanged(pos: Int)
}
