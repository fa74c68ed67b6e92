/*
 * A view contract, built on BaseView, that receives the loaded list of categories.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

interface CategoryView : BaseView {
    fun onCategoriesLoaded(list: ArrayList<CategoryBean>)
}
