/*
 * Shows a bottom popup after a failed payment with the price, the free days and a 180-second
 * countdown, and reports the user's choice back through the PayDialogListener. A java.util.Timer
 * started in initData lowers count once a second on its own thread and hands every label change to
 * postToMain. The open button calls onConfirm and sets state to 1 before dismissing. onDismiss
 * stops the timer and calls close only while state is still 0, so each dismissal reaches exactly
 * one of the two callbacks. Show, close and open are each reported to EventTracker3.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import unnamed.EventTracker3
import unnamed.PayArg
import unnamed.PayDialogListener
import unnamed.StringDecoder
import java.util.Timer
import java.util.TimerTask

class PayFailedDetainDialog(
    var payArg: PayArg,
    var payFailedDetainDialogCallback: PayDialogListener
) : BaseBottomPopupView(payArg.activity) {

    /**
     * A cancelled Timer takes no new tasks, so this instance can run the countdown only once.
     */
    var timer = Timer()

    // remaining countdown in seconds
    var count = 180
    // set to 1 once the user chose to open, so dismissing does not report a close
    var state = 0

    override fun initData() {
        findViewById<TextView>(R.id.tvPrice).text = payArg.bean.showAmount
        val freeDay = payArg.bean.freeDay
        findViewById<TextView>(R.id.tvInfo).text = "" + freeDay + "${StringDecoder.decode("")}"
        // The first run has zero delay and lowers count before drawing, so the first value shown
        // is 179 and the label updates every 1000 ms.
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    count -= 1
                    // When count reaches 0 the timer stops and the label is hidden rather than
                    // showing a zero time.
                    if (count <= 0) {
                        timer.cancel()
                        postToMain { findViewById<TextView>(R.id.tvCountInfo).visibility = View.GONE }
                    } else {
                        var text: String =
                            "${StringDecoder.decode("")}${formatCountText(count)}"
                        postToMain {
                            findViewById<TextView>(R.id.tvCountInfo).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvCountInfo).setText(text)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 0, 1000)
    }

    /**
     * Example: 125 gives min 2 and sec 5; each is under 10, so each gets the decoded prefix before
     * its digit, and the two parts are joined by a colon.
     */
    private fun formatCountText(count: Int): String {
        val min = count / 60
        var minText = if (min < 10) "${StringDecoder.decode("")}${min}" else "$min"
        val sec = count % 60
        var secText = if (sec < 10) "${StringDecoder.decode("")}${sec}" else "$sec"

        return "$minText:$secText"
    }

    private fun setClickListeners() {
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
        findViewById<LottieAnimationView>(R.id.tvOpen).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    unionType = StringDecoder.decode(""),
                    unionTargetId = payArg.bean.showGoodsName ?: ""
                )
            )
            // The open event is tracked before this check, so taps inside the 1000 ms window are
            // still reported but do nothing else.
            if (!DebouncingUtils.isValid(
                    findViewById<LottieAnimationView>(R.id.tvOpen), 1000
                )
            ) {
                return@setOnClickListener
            }
            payFailedDetainDialogCallback.onConfirm()
            // This must be set before dismiss(), because onDismiss reads it to skip the close
            // callback.
            state = 1
            dismiss()
        }
    }


    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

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

    /**
     * The timer is cancelled here, so no tick touches the views after the popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer.cancel()
        if (state == 0) {
            payFailedDetainDialogCallback.close()
        }
    }

    /**
     * Listeners are attached once the layout exists, because both need findViewById.
     */
    override fun onCreate() {
        super.onCreate()
        setClickListeners()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_failed_detain
    }

}
