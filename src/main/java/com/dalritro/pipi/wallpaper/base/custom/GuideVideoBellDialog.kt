/*
 * A full-screen guide popup with one shortcut. Tapping imgVideoBell opens
 * HotSubjectWallpaperListAct and closes the popup, while closeView only closes it. Showing the
 * popup and tapping the image each call EventTracker3.track. The click handler and onDismiss share
 * the showAd4GuideDismiss flag. Only a dismissal that did not come from the image tap tracks again
 * and invokes the optional callback, so the caller gets close() only when the user passes over the
 * shortcut.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import kotlinx.android.synthetic.main.guide_look_video_bell.view.*
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 视频铃声引导弹窗
 */
class GuideVideoBellDialog(
    context: Context,
    var callback: CloseCallback? = null
) : BaseFullScreenPopupView(
    context
) {
    /**
     * 关闭回调
     */
    interface CloseCallback {
        fun close()
    }
    var mContext: Context = context
    /**
     * Starts true, and the image tap is the only place in this class that sets it to false.
     */
    var showAd4GuideDismiss = true

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_video_bell
    }

    override fun onCreate() {
        super.onCreate()
        // Calling dismiss() on its own leaves the flag true, so the onDismiss that follows runs
        // its tracking call and the callback.
        closeView.setOnClickListener {
            dismiss()
        }
        imgVideoBell.setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            mContext.startActivity(
                Intent(
                    mContext,
                    HotSubjectWallpaperListAct::class.java
                )
            )
            // Must come before dismiss() so that onDismiss reads false and makes neither the
            // tracking call nor close().
            showAd4GuideDismiss = false
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        if (showAd4GuideDismiss) {

            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )

            // With no callback passed to the constructor, dismissal only does the tracking call.
            callback?.close()
        }
    }
}
