/*
 * Inflates a seek bar with a percent label and reports alpha picks through AlphaListener. Progress
 * set by applyAlpha raises the isOutCall flag. The next onProgressChanged then clears the flag
 * instead of notifying the listener, so only user-driven changes reach it. When a drag ends, an
 * event goes to EventTracker3 with the final progress and the current widget info taken from
 * WidgetDetailAct.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 透明度修改
 */
class BackgroundAlphaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var listener: BackgroundAlphaView.AlphaListener? = null
    /**
     * Marks the next progress callback as coming from applyAlpha; onProgressChanged resets it to
     * false after skipping the listener once.
     */
    var isOutCall: Boolean = false

    /**
     * Inflation must run first, because setupSeekBar looks up the seek bar among the inflated
     * children.
     */
    init {
        inflateLayout()
        setupSeekBar()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(
            R.layout.widget_detail_customization_background_transparent, this
        )
    }

    private fun setupSeekBar() {
        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label shows the raw progress with a percent sign, so progress 35 shows as
                // 35%.
                findViewById<TextView>(R.id.progressDisplay).text = "${progress}%"
                if (isOutCall) {
                    isOutCall = false
                } else {
                    listener?.onAlphaChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Runs only when a touch drag ends, so one tracking event is sent per gesture rather
            // than per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        progress = seekBar?.progress ?: 0,
                        sType = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText()
                            ?: "",
                        widgetId = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode
                            ?: ""
                    )
                )
            }

        })
    }

    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_50)
    }

    fun setListeners(listener: AlphaListener) {
        this.listener = listener
    }

    fun applyAlpha(alpha: EditConfig.Alpha) {
        // The flag is set before the progress is written, so the callback caused by the next line
        // is not forwarded to the listener.
        isOutCall = true
        findViewById<SeekBar>(R.id.progress).progress = alpha.alpha
    }

    interface AlphaListener {
        fun onAlphaChanged(alpha: Int)
    }

}
