/*
 * A centered popup that explains a permission and lets the user cancel or open settings, reporting
 * the choice through Callback2. It is built only through the companion show, which wraps it in an
 * XPopup. Both buttons only dismiss; the choice is kept in confirmed and reported from onDismiss,
 * so any dismissal not caused by tvSet reports onCancel.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_permission_dialog.view.*

class RequestPermissionDialog private constructor(
        context: Context,
        var title: String,
        var info: String,
        var callback: Callback2
) : BaseCenterPopupView(context) {

    interface Callback2 {
        fun onCancel(): Unit

        fun onConfirm(): Unit
    }

    // set when the user taps the settings button, read once the dialog is dismissed
    private var confirmed = false

    companion object {
        fun show(context: Context, title: String, info: String, callback: Callback2) {
            XPopup.Builder(context)
                    .asCustom(RequestPermissionDialog(context, title, info, callback))
                    .show()
        }
    }


    override fun onCreate() {
        super.onCreate()
        tvCancel.setOnClickListener { dismiss() }
        tvSet.setOnClickListener {
            confirmed = true
            dismiss()
        }
        tvTitle.text = title
        tvMessage.text = info
    }

    // Runs on every dismissal, so exactly one of onConfirm or onCancel fires each time.
    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            callback.onConfirm()
        } else {
            callback.onCancel()
        }
    }

    // Leaves 64dp of screen width in total, e.g. 1080px minus 192px at density 3 gives 888px.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_dialog
    }
}
