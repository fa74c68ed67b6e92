/*
 * Shows a full-screen guide popup over a wallpaper screen that walks the user from a wallpaper
 * hint to a skin hint. A companion-object flag is shared by every instance in the process and
 * stops show from opening another popup once it is set. onCreate picks the starting step from
 * showType and wires three click areas to companion handlers. Each handler records an event
 * through EventTracker3 carrying the wallpaper id, and the two label handlers dismiss the popup
 * before calling the listener.
 */
package com.dalritro.pipi.wallpaper.bootstrap

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

import com.lxj.xpopup.XPopup
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * showType 0 starts on the wallpaper step and 1 starts on the skin step; any other value logs the
 * same event as 1 but keeps the layout's default views. listener may be null, in which case the
 * label clicks only dismiss.
 */
class AttributionNewbieBootstrapDialog constructor(
    context: Context,
    val wallpaperId: Int,
    val listener: Callback?,
    var showType: Int = 0,
) : BaseFullScreenPopupView(context) {

    /**
     * onClose follows a tap on the wallpaper label and onConfirm follows a tap on the skin label;
     * dismissal through the blank area calls neither.
     */
    interface Callback {
        fun onClose()
        fun onConfirm()
    }

    companion object {
        /**
         * Lives only in memory, so it reads false again in a new process until setAttributed(true)
         * is called.
         */
        private var attributed = false

        /**
         * Back press and outside touch are disabled, so the popup can only close through its own
         * click handlers.
         */
        fun show(activity: Activity, wallpaperId: Int, listener: Callback, type:Int = 0) {
            if (isAttributed()) {
                return
            }

            XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(AttributionNewbieBootstrapDialog(activity, wallpaperId, listener, type))
                .show()
        }

        /**
         * Also accepts false, which lets show open the popup again.
         */
        fun setAttributed(attributed: Boolean) {
            this.attributed = attributed
        }

        fun isAttributed(): Boolean {
            return attributed
        }

        // The first tap on the blank area swaps the wallpaper hint for the skin hint; a later tap dismisses.
        private fun onBlankClick(dialog: AttributionNewbieBootstrapDialog, ignored: View) {
            val setWallpaper = dialog.findViewById<TextView>(R.id.setWallpaper)
            // With showType 1 the wallpaper label is already gone, so the first blank tap takes
            // the dismiss branch.
            if (setWallpaper.visibility == View.VISIBLE) {
                dialog.findViewById<TextView>(R.id.setWallpaper).visibility = View.GONE
                dialog.findViewById<ImageView>(R.id.setWallpaperHint).visibility = View.GONE
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params2 = dialog.wallpaperId.toString()
                    )
                )
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params2 = dialog.wallpaperId.toString()
                    )
                )

                dialog.findViewById<TextView>(R.id.setSkin).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.setSkinHint).visibility = View.VISIBLE
                // Setting the flag here makes later show calls return early, even if the user then
                // closes through the wallpaper path.
                setAttributed(true)
            } else {
                // The second blank tap records its own event before dismissing.
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params2 = dialog.wallpaperId.toString()
                    )
                )
                dialog.dismiss()
            }
        }

        private fun onWallpaperClick(dialog: AttributionNewbieBootstrapDialog, ignored: View) {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params2 = dialog.wallpaperId.toString()
                )
            )
            // Dismissal comes before the callback, so the listener runs with the popup already
            // closing.
            dialog.dismiss()
            dialog.listener?.onClose()
        }

        private fun onSkinClick(dialog: AttributionNewbieBootstrapDialog, ignored: View) {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params2 = dialog.wallpaperId.toString()
                )
            )
            dialog.dismiss()
            dialog.listener?.onConfirm()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_attribution_newbie_bootstrap
    }

    override fun onCreate() {
        // The event logged on creation differs by showType; the params2 value is the wallpaper id
        // in both cases.
        if (showType == 0) {
            EventTracker3.logEvent(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), params2 = wallpaperId.toString()
                )
            )
        } else {
            EventTracker3.logEvent(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), params2 = wallpaperId.toString()
                )
            )
        }
        if (showType == 1) {
            // Opening straight on the skin step counts as attributed at once, so no further popup
            // can be shown.
            setAttributed(true)
            findViewById<TextView>(R.id.setWallpaper).visibility = View.GONE
            findViewById<ImageView>(R.id.setWallpaperHint).visibility = View.GONE
            findViewById<TextView>(R.id.setSkin).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.setSkinHint).visibility = View.VISIBLE
        }
        // The lambdas pass this popup and the clicked view to the handlers, since inside them it
        // refers to the view.
        val dialog = this
        findViewById<LinearLayout>(R.id.blank).setOnClickListener { onBlankClick(dialog, it) }
        findViewById<TextView>(R.id.setWallpaper).setOnClickListener {
            onWallpaperClick(dialog, it)
        }
        findViewById<TextView>(R.id.setSkin).setOnClickListener { onSkinClick(dialog, it) }
    }
}
