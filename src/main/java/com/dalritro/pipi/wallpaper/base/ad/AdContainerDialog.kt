/*
 * Shows a full-screen popup whose flAdRoot frame is handed to a stored ad slot when the popup is
 * created.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.app.Activity
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.AdContainer
import unnamed.AdSlot3

class AdContainerDialog(var mActivity: Activity) : BaseFullScreenPopupView(mActivity) {

    /**
     * Either setter fills this, and onCreate reads it, so it must be set before the popup is
     * created.
     */
    private var adCallback: AdSlot3? = null

    fun setAdCallback(ad: AdSlot3?) {
        this.adCallback = ad
    }

    fun setAdCallbackNonNull(ad: AdSlot3) {
        this.adCallback = ad
    }

    fun getAdCallback(): AdSlot3? {
        return adCallback
    }

    override fun onCreate() {
        super.onCreate()
        // Hand the ad root layout to the ad slot, which renders into it
        val container = AdContainer().apply {
            setContainer(findViewById<FrameLayout>(R.id.flAdRoot))
        }
        // With no slot set, this call is skipped and nothing is shown in the frame.
        adCallback?.showWithContainer(mActivity, container)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_open_screen_ad_container
}
