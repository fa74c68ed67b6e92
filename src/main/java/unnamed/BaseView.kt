package unnamed

/**
 * View side of the presenters and loaders; the error hook goes under three names.
 */
interface BaseView {
    fun showError(code: Int = 0) = onLoadError(code)

    fun onLoadError(code: Int) = onError(code)

    fun onError(code: Int) {}
}
