/*
 * Runs a text-lock reset screen in two phases. The lock view starts in text-input mode. After the
 * user confirms in a forget-password popup, the view switches to line-drawing mode and the screen
 * reacts to the view's state changes. The stage field records the current step. reportStage stores
 * the step and logs an analytics event whose title getStageTitle picks from that field. Accepting
 * the second drawing shows a toast and leaves through onBackPressed.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.lock.dialog.PwdForgetDialog
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import com.lxj.xpopup.XPopup
import unnamed.EventTracker3
import unnamed.StringDecoder

class TextLockResetAct : BaseActivity() {

    /**
     * Step of the flow. It is 0 at launch, 1 after the popup confirmation and 2 after the first
     * drawing; only reportStage assigns it.
     */
    var stage = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TextLockResetAct::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_text_lock_reset

    override fun onStart() {
        super.onStart()

        // Reports the current step each time the screen becomes visible, so coming back at stage 2
        // logs stage 2 again instead of 0.
        reportStage(stage)
    }

    override fun initEvent() {
        super.initEvent()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvNextSet).setOnClickListener {
            // This block runs only when the popup returns 1; any other result leaves the view in
            // text-input mode.
            showPwdForgetDialog {
                reportStage(1)
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                findViewById<TextLockerView>(R.id.textLockView).switchMode(LockViewMode.DRAW_LINE)
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                // Making the button unclickable stops the popup from being opened again once
                // drawing has begun.
                findViewById<TextView>(R.id.tvNextSet).isClickable = false
            }
        }
        // States other than the four handled below fall into the empty else branch and are
        // ignored.
        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener { state ->
            when (state) {
                LockViewState.CLICK_TEXT_CELL -> {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }
                LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> {
                    // The first drawing is done, so the view's next outcome is either
                    // FINISH_DRAW_LINE_FOR_SECOND or ERROR_DRAW_LINE_FOR_SECOND.
                    reportStage(2)
                }
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    ToastUtils.showShort(StringDecoder.decode(""))
                    // Leaves the screen as soon as the second drawing is accepted.
                    onBackPressed()
                }
                LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // On a mismatch, only the hint text and its colour change here; whether the
                    // drawing is cleared for a retry is left to TextLockerView.
                    findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                    findViewById<TextView>(R.id.tvHintInfo).setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                else -> {}
            }
        }
    }

    private fun reportStage(stage: Int) {
        // The field must be assigned before logging because getStageTitle reads the field rather
        // than the parameter. For example, reportStage(2) sets stage to 2, and the title then
        // comes from branch 2.
        this.stage = stage
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode(""),
                title = getStageTitle()
            )
        )
    }

    private fun getStageTitle(): String {
        // Any stage outside 0 to 2 yields an empty title.
        return when (stage) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> ""
        }
    }

    private fun showPwdForgetDialog(callBack: () -> Unit) {
        // The popup hands back an Int result, and only the value 1 triggers callBack.
        XPopup.Builder(this).asCustom(PwdForgetDialog(this) {
            if (it == 1) {
                callBack()
            }
        }).show()
    }

    override fun initData() {
        super.initData()
        // Each launch begins in text-input mode; drawing mode is entered only through the popup
        // confirmation.
        findViewById<TextLockerView>(R.id.textLockView).switchMode(LockViewMode.INPUT_TEXT)
    }
}
