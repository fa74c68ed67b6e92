/*
 * Each hook forwards the code down to onLoadFailed, which is empty by default; only showError
 * defaults the code to 0.
 */
package unnamed

/**
 * View side of the presenters and loaders; the error hook goes under several names.
 */
interface BaseView {
    fun showError(code: Int = 0) = onLoadError(code)

    fun onLoadError(code: Int) = onError(code)

    fun onError(code: Int) = onLoadFailed(code)

    fun onLoadFailed(code: Int) {}
}
