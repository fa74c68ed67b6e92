/*
 * Shows a full-width centered dialog that offers to turn on auto-renewal and advertises the
 * product's free-trial days. The day count is read from payArg.bean when the popup is created and
 * is written into three text views. The close button only reports an event and dismisses. The open
 * button reports an event, is debounced, and then calls PayConfirmListener.onConfirm before
 * dismissing.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.EventTracker3
import unnamed.PayConfirmListener
import unnamed.PayArg
import unnamed.StringDecoder

class OpenAutoRenewalDialog(
    var payArg: PayArg,
    var callback: PayConfirmListener,
) : BaseCenterPopupView(payArg.activity) {

    /**
     * Layout resource inflated by the base popup class.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_open_auto_renwal

    /**
     * 获取maxWidth
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onShow() {
        super.onShow()
        // This exposure event is reported on every display, not once per dialog instance.
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                goodsName = payArg.bean.showGoodsName.orEmpty(),
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        showFreeDays()
    }

    /**
     * Listener setup is a hook of BaseCenterPopupView.
     */
    override fun initListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            )
            // Closing never touches the callback, so the caller gets no signal when the user
            // dismisses the dialog.
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            // Tracking runs before the debounce check, so every tap is reported even when the
            // confirmation that follows is suppressed.
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    payArg.bean.showGoodsName.orEmpty()
                )
            )
            // The debounce is keyed on this view with a 1000 ms window, so a second tap 400 ms
            // after the first returns early without confirming.
            if (!DebouncingUtils.isValid(findViewById<TextView>(R.id.tvOpen), 1000)) return@setOnClickListener
            // Confirmation is delivered before dismiss.
            callback.onConfirm()
            dismiss()
        }
    }

    private fun showFreeDays() {
        val vipProduct: VipProductBean? = payArg.bean
        // tvVipInfo is rewritten only when freeDay is positive; with 0 it keeps whatever text the
        // layout gives it.
        if (vipProduct != null && vipProduct.freeDay > 0) {
            findViewById<TextView>(R.id.tvVipInfo).text = vipProduct.freeDay.toString() + StringDecoder.decode("")
        }
        val freeDay = payArg.bean.freeDay
        // SpanUtils builds two colored segments into tvInfo, with the day count in the second one,
        // and create applies them.
        SpanUtils.with(findViewById<TextView>(R.id.tvInfo))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(freeDay.toString() + StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
        findViewById<TextView>(R.id.tvFreeNum).apply {
            // With freeDay 7 this shows "+7", and since there is no guard here, 0 shows "+0".
            text = "+$freeDay"
        }
    }
}
