/*
 * Shows a centred trial-VIP popup that fills the screen width: a pulsing area with a hint from
 * PayManager that opens the VIP page, and a close button. From attach to detach it is registered
 * on the default EventBus, where a sticky UserInfoEvent sets closeState to 1 and dismisses it. On
 * detach it unregisters and passes closeState to closeCall, so the caller can tell whether the
 * popup closed because of that event (1) or some other way (0). Showing the popup and each click
 * also send tracking events.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomConstraintLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder
import unnamed.UserInfoEvent
import unnamed.VipLauncher
import unnamed.EventTracker3

/**
 * desc   : 试用VIP弹窗
 */
class OnTrialVipDialog(context: Context, var closeCall: (closeState:Int) ->  (Unit)) : BaseCenterPopupView(context) {

    /**
     * 0 默认关闭
     * 1 收到事件后关闭
     */
    var closeState:Int = 0

    var mContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_on_trial_vip
    }

    /**
     * Returning the full screen width keeps the popup from being capped narrower than the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * Because the subscription is sticky, a UserInfoEvent posted before the popup attached is
     * delivered as soon as onAttach registers, so the popup can close right after opening.
     */
    @Subscribe(sticky = true, threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event:UserInfoEvent){
        // Set before dismissing so that the value is already 1 when onDetach hands it to
        // closeCall.
        closeState = 1
        dismiss()
    }

    override fun trackShow() {
        super.trackShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventType = StringDecoder.decode("")
            )
        )
    }

    override fun onAttach() {
        super.onAttach()
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        // Called after unregistering, so no further event can change closeState once the caller
        // has received it.
        closeCall.invoke(closeState)
    }

    override fun initViews() {
        super.initViews()
        findViewById<BoomConstraintLayout>(R.id.clOnTrialVip).startPulse()
        val trialText = PayManager.getVipHint()
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // decoded text.
        findViewById<TextView>(R.id.tvOnTrialVip).text = if (TextUtils.isEmpty(trialText)) StringDecoder.decode("") else trialText

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // This path leaves closeState at 0, so closeCall receives 0.
            dismiss()
        }
        findViewById<BoomConstraintLayout>(R.id.clOnTrialVip).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Opening the VIP page does not dismiss the popup, so it stays attached and keeps
            // listening for UserInfoEvent.
            VipLauncher.launchVipPage(mContext, EventHelper().apply {
                fromPage = StringDecoder.decode("")
            })
        }
    }
}
