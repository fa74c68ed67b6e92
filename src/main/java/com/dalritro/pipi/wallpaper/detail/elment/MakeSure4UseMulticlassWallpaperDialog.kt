/*
 * Confirmation popup shown before multiclass wallpaper is used. The close icon and the cancel text
 * both run closeCallBack, and the apply text runs useCallback; each then calls dialog(). The
 * companion show builds it through XPopup with back-press and outside-touch dismissal turned off.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup

/**
 * <pre>
 *     desc   : 使用多类壁纸前的确认弹窗
 * </pre>
 */
class MakeSure4UseMulticlassWallpaperDialog(
    var activity: Activity,
    var closeCallBack: () -> Unit,
    var useCallback: () -> Unit) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_use_multiclass_wallpaper
    }

    override fun getMaxWidth(): Int {
        // The width cap is the screen width minus 48dp, a wider popup than a 64dp margin would
        // give.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun setupViews() {
        super.setupViews()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // The callback runs before dialog(), so the caller handles the choice first.
            closeCallBack.invoke()
            dialog()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            closeCallBack.invoke()
            dialog()
        }

        findViewById<TextView>(R.id.tvApply).setOnClickListener {
            useCallback.invoke()
            dialog()
        }
    }
    companion object{
        fun show(activity: Activity, closeCallBack: () -> Unit, useCallback: () -> Unit) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    MakeSure4UseMulticlassWallpaperDialog(activity, closeCallBack, useCallback)
                ).show()
        }
    }
}
