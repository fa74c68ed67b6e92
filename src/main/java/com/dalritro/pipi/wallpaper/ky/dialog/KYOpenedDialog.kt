/*
 * Shows a centred popup from dialog_ky_opened whose width is capped at the screen width minus
 * 80dp. The close icon and the confirm text both just dismiss it. onDismiss then passes control
 * back to the caller through closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_ky_opened.view.*

class KYOpenedDialog(activity: Activity, var closeCallback: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ky_opened
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)

    override fun onCreate() {
        super.onCreate()
        imgClose.setOnClickListener { dismiss() }
        tvSure.setOnClickListener { dismiss() }
    }

    // closeCallback runs after the base dismissal handling, so every path that reaches onDismiss
    // reports back exactly once.
    override fun onDismiss() {
        super.onDismiss()
        closeCallback()
    }


}
