/*
 * Full-screen text-lock guide without tracking. Tapping the ivCharge image sets closeState to 1,
 * calls onConfirm and dismisses, while a tap on the root view only dismisses. Every dismissal then
 * reports closeState through onClose, so callers can tell a confirm (1) from a cancel (0).
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

@Suppress("UNUSED_PARAMETER")
class GuideSetTextLockDialog(
    context: Context,
    var callback: TextLockCallback? = null
) : BaseFullScreenPopupView(context) {

    var closeState = 0


    var mContext: Context = context

    interface TextLockCallback {

        fun onConfirm()

        fun onClose(state: Int)

    }


    override fun getImplLayoutId(): Int = R.layout.guide_set_text_lock

    override fun onShow() {
        super.onShow()

    }


    override fun onDismiss() {
        super.onDismiss()
        // Fires on every dismissal, including right after onConfirm on the confirm path.
        callback?.onClose(closeState)
    }


    override fun onCreate() {
        super.onCreate()

        popupImplView.setOnClickListener { view ->
            onCancelClick(this, view)
        }

        val chargeView = popupImplView.findViewById<ImageView>(R.id.ivCharge)
        chargeView.setOnClickListener { view ->
            onConfirmClick(this, view)
        }

    }

    private fun onCancelClick(dialog: GuideSetTextLockDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: GuideSetTextLockDialog, view: View) {
        // Set before dismiss() so that onDismiss passes 1 to onClose.
        dialog.closeState = 1
        dialog.callback?.onConfirm()
        dialog.dismiss()
    }


}
