/*
 * Shows a centered popup that reports whether setting a wallpaper succeeded or failed, and picks
 * its message, logo and event logging by the given type. onCreate builds the message, colors part
 * of it and wires both buttons. Confirm and close each dismiss the dialog first and then notify
 * the optional callback, so a null callback just closes it. Success logs an event when shown and
 * again when confirmed.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker3
import unnamed.StringDecoder.decode

/**
 * detail is used only as the detail value of the logged events and defaults to an empty string.
 */
class MakeWallpaperSetUpDialog(
    val activity: Activity,
    private val type: SetUpDialogType,
    val callback: DialogCallback?,
    private val detail: String = ""
) : BaseCenterPopupView(activity) {

    /**
     * Base text that onCreate extends with the message for the type, before the message is styled.
     */
    private var detailText = decode("")


    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_make_setup
    }

    override fun onCreate() {
        super.onCreate()
        if (type == SetUpDialogType.success) {
            detailText += decode("")
            EventTracker3.logEvent(
                decode(""),
                EventTracker3.copy(
                    decode(""),
                    decode(""),
                    action = decode(""),
                    detail = detail
                )
            )
        } else {
            detailText += decode("")
            // Only the failure path swaps the logo, so success keeps the layout's default image.
            findViewById<ImageView>(R.id.makeDialogSetupLogo).setImageResource(R.mipmap.make_dialog_setup_failure_logo)
        }
        val span = SpannableStringBuilder(detailText)
        // Colors characters from index 2 up to index 12 of the combined message, whichever branch
        // built it.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor(decode(""))),
            2,
            12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.makeDialogSetupDetails).text = span
        findViewById<TextView>(R.id.makeDialogSetupSure).setOnClickListener {
            dismiss()
            callback?.confirm()
            // The confirm event is logged only for success, after the dialog is dismissed and the
            // callback has run.
            if (type == SetUpDialogType.success) {
                EventTracker3.logEvent(
                    decode(""),
                    EventTracker3.copy(
                        decode(""), decode(""),
                        decode(""), decode(""),
                        detail = detail
                    )
                )
            }
        }
        findViewById<ImageView>(R.id.makeDialogSetupClose).setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    interface DialogCallback {
        fun confirm()
        fun close()
    }

}
