/*
 * Shows a centered popup that offers a VIP product, with its shown and original prices, a close
 * button, a pulsing open button and a countdown. The countdown ticks on a java.util.Timer thread
 * but posts each update to the main thread, and onDismiss cancels the timer. Close runs
 * closeCallback and then dismisses, while open dismisses and then hands the product to
 * openCallback.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import java.util.Timer
import java.util.TimerTask

import unnamed.EventTracker3
import unnamed.StringDecoder

class RetainVipDialog(
    context : Context,
    var vipProductBean: VipProductBean,
    var closeCallback : () -> Unit,
    var openCallback : (VipProductBean) -> Unit,
) : BaseCenterPopupView(context) {
    /**
     * Lazy, so the Timer and its background thread are created on first access, normally from
     * startTime during onCreate.
     */
    private val timer by lazy { Timer() }
    var mContext: Context = context
    /**
     * Remaining countdown in milliseconds, starting at 30 minutes (30 * 60 * 1000 = 1,800,000),
     * and lowered by 1000 on each tick.
     */
    var startTimeLong = 30 * 60 * 1000L

    // Counts the remaining time down once per second on the main thread and hides the timer when it runs out
    private fun startTime() {
        timer.schedule(object : TimerTask() {
            override fun run() {

                postToMain {
                    // The first tick runs at delay 0 and shows 1,800,000. After 1800 ticks the
                    // value reaches 0, and from then on each tick hides the timer view until the
                    // timer is cancelled.
                    if (startTimeLong > 0){
                        findViewById<TimerTextView>(R.id.ttvTimer).setTime(startTimeLong)
                        startTimeLong -= 1000
                    }else{
                        findViewById<TimerTextView>(R.id.ttvTimer).visibility = View.GONE
                    }
                }
            }
        }, 0, 1000)

    }


    override fun onShow() {
        super.onShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the scheduled task, so no further ticks post updates to the views after dismissal.
        timer.cancel()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPrice).text = vipProductBean.showAmount
        findViewById<TextView>(R.id.tvOriginPrice).text = (StringDecoder.decode("") + vipProductBean.originAmount)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            closeCallback()
            dismiss()

        }
        findViewById<BoomTextView>(R.id.imgOpen).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
            openCallback(vipProductBean)
        }
        findViewById<BoomTextView>(R.id.imgOpen).startPulse()
        // Started after the views are bound, because every tick looks up ttvTimer.
        startTime()
    }

    override fun getImplLayoutId(): Int {
        // Supplies the tvPrice, tvOriginPrice, imgClose, imgOpen and ttvTimer views that onCreate
        // and the timer look up.
        return R.layout.dialog_retain_vip_layout
    }


}
