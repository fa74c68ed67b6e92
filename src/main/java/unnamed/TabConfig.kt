/*
 * Builds the main screen's bottom tabs as an ordered list and picks the tab to open on.
 * createTabBeans reads the natural-style flag once and uses it for every entry. natureTab returns
 * null outside natural mode, and listOfNotNull drops those entries, so the list holds five tabs
 * normally and eight in natural mode. getDefaultTabIndex checks the server's choice against the
 * size of that list.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureGravityWallpaperFragment
import com.dalritro.pipi.wallpaper.nature.NatureMagicFragment
import com.dalritro.pipi.wallpaper.nature.NatureMainFragment
import com.dalritro.pipi.wallpaper.nature.NatureMakeDecorateFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.nature.NatureThemeFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment

/**
 * The bottom tabs of the main screen: home, interactive, theme, widgets and mine; in natural mode (the server's flag)
 * the natural home, theme and mine take their places, with the natural magic, gravity and make tabs beside them.
 */
object TabConfig {

    fun createTabBeans(): List<MainTabBean> {
        // Read once so that every tab in one build agrees on the mode.
        val natural = AppUserState.shouldUseNaturalStyle()
        // Natural order is home, magic, gravity, interact, theme, make, widget, mine; otherwise it
        // is home, interact, theme, widget, mine.
        return listOfNotNull(
            MainTabBean(
                StringDecoder.decode(""), R.drawable.core_tab_home, R.drawable.core_tab_home_selected,
                if (natural) NatureMainFragment() else MainFragment()
            ),
            natureTab(natural, R.drawable.core_tab_magic, R.drawable.core_tab_magic_selected) { NatureMagicFragment() },
            natureTab(natural, R.drawable.core_tab_gravity, R.drawable.core_tab_gravity_selected) {
                // The fragment is built inside a lambda, so outside natural mode no fragment is
                // created at all.
                NatureGravityWallpaperFragment()
            },
            MainTabBean(
                StringDecoder.decode(""), R.drawable.core_tab_interact, R.drawable.core_tab_interact_selected,
                InteractFragment()
            ),
            MainTabBean(
                StringDecoder.decode(""), R.drawable.core_tab_theme, R.drawable.core_tab_theme_selected,
                if (natural) NatureThemeFragment() else ThemeFragment()
            ),
            natureTab(natural, R.drawable.core_tab_make, R.drawable.core_tab_make_selected) { NatureMakeDecorateFragment() },
            MainTabBean(
                StringDecoder.decode(""), R.drawable.core_tab_widget, R.drawable.core_tab_widget_selected,
                WidgetFragment()
            ),
            MainTabBean(
                StringDecoder.decode(""), R.drawable.core_tab_mine, R.drawable.core_tab_mine_selected,
                if (natural) NatureMineFragment() else MineFragment()
            )
        )
    }

    /** A tab that only natural mode shows. */
    private fun natureTab(natural: Boolean, icon: Int, selectedIcon: Int, fragment: () -> Fragment): MainTabBean? =
        if (natural) MainTabBean(StringDecoder.decode(""), icon, selectedIcon, fragment()) else null

    /** The tab the screen opens on: the first tab of the server's tab config, else home. */
    fun getDefaultTabIndex(tabs: List<MainTabBean>): Int {
        // Takes the smallest index in the server's tab list, e.g. indexes 3, 1 and 5 give 1; no
        // config or an empty list gives 0.
        val index = AppUserState.getMainTab()?.tabList?.minByOrNull { it.index }?.index ?: 0
        // The server index is checked against the list built here, e.g. 6 is kept with eight
        // natural tabs but falls back to 0 with five.
        return if (index in tabs.indices) index else 0
    }
}
