/*
 * The tutorial counts as due until GuideExposureTracker.THEME_DETAILS_KEY is stored true; an unset
 * key reads false.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Whether the theme detail page's tutorial is still to be shown. */
object ThemeTutorialManager {
    fun needShowTutorial(): Boolean = !SPUtils.getInstance().getBoolean(GuideExposureTracker.THEME_DETAILS_KEY, false)
}
