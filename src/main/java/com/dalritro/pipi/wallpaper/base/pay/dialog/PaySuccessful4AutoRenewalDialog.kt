/*
 * Shows a centered popup after a successful auto-renewal payment, adding the free-day count to the
 * info text when there is one. The confirm and close buttons each track their own event and then
 * dismiss. The PayCloseListener is reached only through onDismiss, so it hears the same close
 * whichever way the popup ends.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker3
import unnamed.PayArg
import unnamed.PayCloseListener
import unnamed.StringDecoder

class PaySuccessful4AutoRenewalDialog(
    var payArg: PayArg, var callback: PayCloseListener
) : BaseCenterPopupView(payArg.activity) {


    override fun onCreate() {
        super.onCreate()
        val freeDay = payArg.bean.freeDay
        // When freeDay is 0 or less, tvInfo keeps the text the layout gives it.
        if (freeDay > 0) {
            val info = "" + "${StringDecoder.decode("")}" + freeDay + "${StringDecoder.decode("")}"
            findViewById<TextView>(R.id.tvInfo).text = info
        }
        // Confirming does not call the callback directly; it only records the event and dismisses.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    unionType = StringDecoder.decode("")
                )
            )
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    unionType = StringDecoder.decode("")
                )
            )
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * The goods name falls back to an empty string when it is null, so the show event always
     * carries a target id.
     */
    override fun reportShow() {
        super.reportShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                unionType = StringDecoder.decode(""),
                unionTargetId = payArg.bean.showGoodsName ?: ""
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, including the two button paths and any dismissal the base
        // popup performs itself.
        callback.close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_successful_for_auto_renewal
    }

}
