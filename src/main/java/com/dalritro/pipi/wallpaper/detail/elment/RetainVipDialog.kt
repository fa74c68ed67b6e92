/*
 * A centered popup, capped at 312 dp wide, that logs a tracking event when it is shown and offers
 * two controls. Both the close icon and the look button log their own event, call the caller's
 * ActionCallback and then dismiss. Because of this, the caller hears the same signal whichever
 * control was tapped. All event names and parameter values passed to EventTracker3 are decoded
 * strings.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_retain_vip.view.*
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 *  显示挽留用户VIP的弹窗
 */
class RetainVipDialog(var activity: Activity, var callback: ActionCallback) : BaseCenterPopupView(activity) {

    /**
     * Single hook the owner implements. It takes no argument, so it cannot tell which control
     * ended the dialog.
     */
    interface ActionCallback {
        fun onAction()
    }

    /**
     * Converts 312 dp to pixels for the current screen density, so the width cap scales with the
     * device.
     */
    override fun getMaxWidth() = ConvertUtils.dp2px(312f)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip
    }

    override fun onShow() {
        super.onShow()
        // Logged after the base class's own show handling, with only the from parameter set,
        // unlike the click events, which also carry vipPosition.
        EventTracker3.track(StringDecoder.decode(""),
                EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                        from = StringDecoder.decode("")))
    }

    override fun onCreate() {
        super.onCreate()
        imgClose.setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""),
                    EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                            vipPosition = StringDecoder.decode(""), from = StringDecoder.decode("")))
            // The callback runs before dismiss, while the popup is still showing.
            callback.onAction()
            this.dismiss()
        }

        contentView.tvLook.setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""),
                    EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                            vipPosition = StringDecoder.decode(""), from = StringDecoder.decode("")))
            // Same order as the close icon: track, notify, then dismiss.
            callback.onAction()
            this.dismiss()
        }
    }
}
