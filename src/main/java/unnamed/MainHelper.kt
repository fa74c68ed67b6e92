/*
 * Holds the attached MainView and forwards page changes to it; before attachView is called,
 * showPage does nothing.
 */
package unnamed

/** The main screen's helper: it tells the screen which page to show. */
class MainHelper {
    private var view: MainView? = null

    fun attachView(view: MainView) {
        this.view = view
    }

    fun showPage(pos: Int) {
        view?.onPageChanged(pos)
    }
}
