/*
 * Shows a centred popup after setup succeeds. On creation it reports an exposure event, wires the
 * close and confirm buttons, and loads an ad into the flAd frame. Both buttons report their own
 * click event and then dismiss. Every call to dismiss, from a button or from outside, runs
 * closListeners afterwards, so the caller learns when the popup closes.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.EventTracker3
import unnamed.StringDecoder

@SuppressLint("SetTextI18n")
class DesktopIslandSettingSuccessfulDialog constructor(activity: Activity,
                                                       private val sourceName: String = "",
                                                       private val orderKey: String = "",
                                                       private val statusText: String = "",
                                                       val closListeners: () -> Unit) :
    BaseCenterPopupView(activity) {
    /**
     * Host activity that loadAd passes to the ad slot's show call.
     */
    var activity = activity

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
            // 埋点
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }

        findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener {
            // 埋点
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }
    }

    /**
     * Builds a slot for tag AD_33033 whose container is bound to flAd, then shows it on the
     * activity. It needs the layout to be inflated, which is why it is called from onCreate.
     */
    private fun loadAd() {
        val adSlot = AdSlot3.AdSlotBuilder(AdTag.AD_33033)
            .withSkipCheck()
            .withContainer(AdContainer().apply {
                bindView(findViewById<FrameLayout>(R.id.flAd))
            })
            .build()
        adSlot.show(activity)
    }

    override fun onCreate() {
        // 埋点
        reportEvent("", StringDecoder.decode(""))
        bindClickListeners()
        loadAd()
    }

    /**
     * The base dismissal runs first, then the callback. The callback is invoked unconditionally on
     * each call of this override.
     */
    override fun dismiss() {
        super.dismiss()
        closListeners.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_island_setting_success
    }

    /**
     * Tags each event with sourceName, orderKey and statusText from the constructor.
     */
    private fun reportEvent(eventName: String,clickBackName: String = StringDecoder.decode("")) {
        EventTracker3.report(StringDecoder.decode(""),
            EventTracker3.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                eventName = eventName,
                objectState = statusText, sourceName = sourceName,
                orderId = orderKey, clickBackName = clickBackName
            ))
    }
}
