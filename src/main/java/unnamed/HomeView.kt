/*
 * showCategories forwards to onCategoriesLoaded, and a failed load runs showNoNetView and then
 * onRequestFailed with the same code; the last step of each chain does nothing unless overridden.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/**
 * Screens that show the category tabs; the callbacks go under several names.
 */
interface HomeView : BaseView {
    fun showCategories(list: ArrayList<CategoryBean>) = onCategoriesLoaded(list)

    fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {}

    override fun onLoadFailed(code: Int) = showNoNetView(code)

    fun showNoNetView(code: Int) = onRequestFailed(code)

    fun onRequestFailed(code: Int) {}
}
