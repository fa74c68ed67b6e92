/*
 * Shows the current carousel interval label and, on tap, opens a modal XPopup dialog. The choice
 * made there is written into the bound EditConfig.PicturePollingInterval, shown in tvInterval and
 * reported to listener. setInterval binds the config and fills the label from the
 * PollingIntervalEnum entry whose time matches.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup

/**
 * Description:轮播图时间间隔
 *
 */
class PicturePollingIntervalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_picture_polling_interval, this)
        setOnClickListener {
            // With a context that is not an Activity, the tap does nothing.
            val activity = context as? Activity ?: return@setOnClickListener

            // Touching outside the dialog and pressing back are both disabled, so the dialog
            // itself has to end the choice.
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PicturePollingIntervalDialog(context) {
                    // If setInterval was never called, nothing is stored, but the label and the
                    // listener still update.
                    interval?.interval = it.time
                    findViewById<TextView>(R.id.tvInterval)?.text = it.enumName
                    this@PicturePollingIntervalView.listener?.onIntervalSelected()
                })
                .show()
        }
    }

    private var interval: EditConfig.PicturePollingInterval? = null
    var listener: OnIntervalSelectedListener? = null
    fun setInterval(interval: EditConfig.PicturePollingInterval) {
        this.interval = interval
        val intervalEnum =
            PicturePollingIntervalDialog.PollingIntervalEnum.values()
                .find { it ->
                    it.time == interval.interval
                }
        // The first enum entry with an equal time wins, and an unmatched value leaves the label
        // empty.
        findViewById<TextView>(R.id.tvInterval)?.text = intervalEnum?.enumName ?: ""
    }

    fun interface OnIntervalSelectedListener {
        fun onIntervalSelected()
    }
}
