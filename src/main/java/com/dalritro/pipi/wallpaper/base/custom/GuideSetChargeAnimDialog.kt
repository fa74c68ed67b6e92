/*
 * Full-screen guide popup whose only confirm target is the ivCharge image, while a tap on the
 * popup's root view cancels it. closeState starts at 0 and only the confirm handler sets it to 1,
 * before calling dismiss, so onDismiss can tell the two routes apart. On dismissal it records a
 * tracking event only for non-confirm closes, then always reports closeState through
 * callback.onClose. Tracking events are also sent on show and on confirm.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.EventTracker3
import unnamed.StringDecoder

class GuideSetChargeAnimDialog(
    context: Context,
    var callback: ChargeAnimCallback? = null
) : BaseFullScreenPopupView(context) {

    /**
     * Stays 0 unless the confirm handler sets it to 1, and nothing shown here resets it, so a
     * reused instance keeps 1 after a confirm.
     */
    var closeState = 0


    var mContext: Context = context

    /**
     * onConfirm fires only from the ivCharge tap, before dismiss. onClose fires on every
     * dismissal, so after a confirm the caller sees onConfirm and then onClose(1).
     */
    interface ChargeAnimCallback {

        fun onConfirm()

        fun onClose(state: Int)

    }


    override fun getImplLayoutId(): Int = R.layout.guide_set_charge_anim

    override fun onShow() {
        super.onShow()
        // Show event; the third argument is null here, while the click and dismiss events pass a
        // decoded value.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                StringDecoder.decode("")
            )
        )
    }


    override fun onDismiss() {
        super.onDismiss()
        // closeState 1 means the dialog was closed through the confirm button
        if (closeState != 1) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        // Runs for every dismissal route, after the tracking check, whether or not the callback is
        // set.
        callback?.onClose(closeState)
    }


    override fun onCreate() {
        super.onCreate()

        // A root-view tap cancels: it dismisses with closeState still 0, so onDismiss records the
        // cancel event and reports onClose(0).
        popupImplView.setOnClickListener { view ->
            onCancelClick(this, view)
        }

        val chargeView = popupImplView.findViewById<ImageView>(R.id.ivCharge)
        chargeView.setOnClickListener { view ->
            onChargeClick(this, view)
        }

    }

    private fun onCancelClick(dialog: GuideSetChargeAnimDialog, view: View) {
        dialog.dismiss()
    }

    private fun onChargeClick(dialog: GuideSetChargeAnimDialog, view: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Must be set before dismiss(), because onDismiss reads it to skip the cancel event and to
        // report 1.
        dialog.closeState = 1
        dialog.callback?.onConfirm()
        dialog.dismiss()
    }


}
