/*
 * Shows a full-screen guide from guide_ku_yin. The close view only dismisses it. The video image
 * first opens WebViewActivity on the VIDEO_BELL page and then dismisses the guide. The guide also
 * stores a showAd4GuideDismiss flag for callers.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import kotlinx.android.synthetic.main.guide_ku_yin.view.*

class KYGuideDialog(var mContext: Context) : BaseFullScreenPopupView(mContext) {
    // Starts as true and is only stored here; callers read it with isShowAd4GuideDismiss and
    // change it with setShowAd4GuideDismiss.
    private var showAd4GuideDismiss = true
    override fun getImplLayoutId(): Int {
        return R.layout.guide_ku_yin
    }

    fun isShowAd4GuideDismiss(): Boolean {
        return showAd4GuideDismiss
    }

    fun setShowAd4GuideDismiss(showAd4GuideDismiss: Boolean) {
        this.showAd4GuideDismiss = showAd4GuideDismiss
    }

    override fun onCreate() {
        super.onCreate()
        closeView.setOnClickListener { dismiss() }
        imgVideo.setOnClickListener {
            // The page is started from the constructor's context before dismiss runs, so the guide
            // closes behind the newly opened page.
            WebViewActivity.start(mContext, WebViewActivity.WebInfo.VIDEO_BELL)
            dismiss()
        }
    }

    interface CloseListener {
        fun close()
    }
}
