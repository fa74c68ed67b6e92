/*
 * Every method has an empty default, so a page overrides just the callbacks it needs.
 * ThemePresenter calls onStatusChanged before handing over data.
 */
package unnamed

import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean

/** A page that shows what ThemePresenter loads: the theme tabs, a page of themes, or one theme. */
interface ThemeView {
    fun onStatusChanged(status: Int) {}

    fun onPageChanged(position: Int) {}

    fun showThemeTabs(newTabs: ArrayList<ThemeTabBean>) {}

    fun execThemeListData(list: ArrayList<ThemeBean>) {}

    fun onThemeLoaded(theme: ThemeBean) {}
}
