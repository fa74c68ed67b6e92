/*
 * Turns ad slot events into one follow-up action. A failed or closed ad runs the given callback. A
 * shown or closed ad first removes the progress view, and a click does nothing.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState

class AdCallbackListener(private val callback: () -> Unit) : AdListener() {

    override fun onAdFailed(adSlot: AdSlot3) {
        callback()
    }

    override fun onAdShowed(adSlot: AdSlot3) {
        AppUserState.removeProgressView()
    }

    override fun onAdClosed(adSlot: AdSlot3) {
        AppUserState.removeProgressView()
        callback()
    }

    override fun onAdClicked(adSlot: AdSlot3) {
        // the ad stays open: the follow-up waits for its close
    }
}
