/*
 * Sets a wallpaper as the chat decoration once the overlay and accessibility permissions hold,
 * asking for them first if they don't. Both paths fetch the video and end in apply.
 */
package com.dalritro.pipi.wallpaper.assorted.decorate

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.assorted.AssortedSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.lxj.xpopup.XPopup
import unnamed.DecorateManager
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.fetchVideo

/** The bundle's video as the chat-app decoration, behind the overlay and accessibility permissions, as the decoration page sets it. */
class AssortedDecorate(private val activity: BaseActivity) {

    fun setDecorate(bean: WallPaperBean?) {
        bean ?: return
        // On API levels below 23 the first branch is never taken, so the permission request always
        // runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.isGrantedDrawOverlays() &&
            DecorateManager.isAccessibilityEnabled(activity)
        ) {
            fetchVideo(activity, bean) { apply(it) }
        } else {
            DecorateManager.requestPermission(activity, object : ResultCallback3<Int> {
                override fun call(code: Int) {
                    // Only code 1 counts as granted; any other code shows a toast and nothing is
                    // set.
                    if (code == 1) fetchVideo(activity, bean) { apply(it) } else ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }

    /**
     * Saves and binds the fetched bean, then shows the success dialog with the bean's id as text.
     */
    private fun apply(bean: WallPaperBean) {
        DecorateManager.saveAndBind(activity, bean)
        XPopup.Builder(activity).asCustom(AssortedSettingSuccessfulDialog(activity, bean.id.toString())).show()
    }
}
