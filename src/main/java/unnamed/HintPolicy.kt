/*
 * True until GuideExposureTracker.recordThemeListShown stores true under the theme list key.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Whether the theme list's hint is still to be shown. */
object HintPolicy {
    fun shouldShowHint(): Boolean = !SPUtils.getInstance().getBoolean(GuideExposureTracker.THEME_LIST_KEY, false)
}
