/*
 * Keeps one interstitial ad slot and relays its callbacks to the listener passed to the latest
 * showAd call. loadAd must run first to build the slot and start loading it. showAd displays the
 * slot only when its state is LOADED; otherwise it reports FINISH at once and drops the slot, so a
 * new load is needed. Shows and clicks are posted as sticky AdBean events on the default EventBus.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import org.greenrobot.eventbus.EventBus

object InterstitialManager {
    private var interstitialAd: AdSlot3? = null
    var listener: AdStateListener? = null

    fun showAd(activity: Activity, stateListener: AdStateListener?) {
        listener = stateListener
        if (interstitialAd?.state == AdStateEnum.LOADED) {
            interstitialAd?.showWithContainer(activity)
        } else {
            stateListener?.onAdStateChanged(AdStateEnum.FINISH)
            interstitialAd=null
        }
    }

    fun loadAd(activity: Activity) {
        // Skips loading only when the activity is a MainActivity whose vipCardHidden is true; any
        // other activity goes on to load.
        if ((activity as? MainActivity)?.vipCardHidden == true) return
        Tag.logTagged(StringDecoder.decode(""))
        val adSlot3 = AdSlot3.AdSlotBuilder(AdTag.AD_20002).withListener(object : AdListener() {
            override fun onAdShowFailed(slot: AdSlot3) {
                super.onAdShowFailed(slot)
                listener?.onAdStateChanged(AdStateEnum.SHOW_FAILED)
            }

            override fun onAdShowed(slot: AdSlot3) {
                super.onAdShowed(slot)
                var ad=AdBean(StringDecoder.decode(""),0)
                // A sticky post stays available to subscribers that register later; the second
                // AdBean argument is 0 here and 1 for clicks.
                EventBus.getDefault().postSticky(ad)
            }

            override fun onAdClicked(slot: AdSlot3) {
                super.onAdClicked(slot)
                var ad=AdBean(StringDecoder.decode(""),1)
                EventBus.getDefault().postSticky(ad)
            }

            override fun onAdFinished(slot: AdSlot3) {
                super.onAdFinished(slot)
                listener?.onAdStateChanged(AdStateEnum.FINISH)
            }

            override fun onAdClosed(slot: AdSlot3) {
                super.onAdClosed(slot)
                listener?.onAdStateChanged(AdStateEnum.CLOSE)
                // Clearing the listener after CLOSE keeps later callbacks from reaching the caller
                // of a finished ad.
                listener = null
            }
        }).build()
        interstitialAd = adSlot3
        interstitialAd?.load(activity)
    }


}
