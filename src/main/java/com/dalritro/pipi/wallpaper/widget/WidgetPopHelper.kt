/*
 * Shows the super-widget guide at most once, remembering that in an SPUtils boolean.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.dialog.SuperWidgetGuideDialog
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/** Shows the widget guide once, at the first normal launch. */
object WidgetPopHelper {
    private const val KEY_SHOWN = "widget_pop_shown"

    fun show(activity: Activity) {
        if (activity.isFinishing || SPUtils.getInstance().getBoolean(KEY_SHOWN, false)) return
        // The flag is written before the popup is built, so a failed or dismissed popup is never
        // offered again. A finishing activity returns earlier and leaves the flag unset.
        SPUtils.getInstance().put(KEY_SHOWN, true)
        XPopup.Builder(activity)
            .asCustom(SuperWidgetGuideDialog(activity, StringDecoder.decode(""), StringDecoder.decode("")))
            .show()
    }
}
