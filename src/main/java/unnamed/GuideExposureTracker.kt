/*
 * Each record call stores true under its own key in the default SPUtils preferences; nothing here
 * resets a key, so once stored a guide stays marked as shown.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Remembers which theme guides were shown, so each shows once (read by HintPolicy and ThemeTutorialManager). */
object GuideExposureTracker {
    /**
     * Internal so HintPolicy reads the same key this object writes.
     */
    internal const val THEME_LIST_KEY = "guide_theme_list_shown"
    internal const val THEME_DETAILS_KEY = "guide_theme_details_shown"
    internal const val CUSTOMIZE_ICON_KEY = "guide_customize_icon_shown"

    fun recordThemeListShown() = SPUtils.getInstance().put(THEME_LIST_KEY, true)

    fun recordThemeDetailsShown() = SPUtils.getInstance().put(THEME_DETAILS_KEY, true)

    fun recordCustomizeIconShown() = SPUtils.getInstance().put(CUSTOMIZE_ICON_KEY, true)
}
