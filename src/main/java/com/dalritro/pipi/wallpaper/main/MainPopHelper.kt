/*
 * Decides which popups the main activity shows and in what order: a wallpaper guide dialog, an
 * interstitial ad, a random insert ad, and a chain of KuYin dialogs driven by server responses.
 * The interstitial is gated by two flags that must both be true. popPending is set by onResume,
 * and popAllowed is set once the guide step is settled. Either may come first, because each path
 * calls tryShowAd. The KuYin chain starts from an order-status check and then branches through
 * callbacks into failure, success or already-opened dialogs.
 */
package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideWallpaperSubjectDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.ky.KyOrderBean
import com.dalritro.pipi.wallpaper.ky.KyVipBean
import com.dalritro.pipi.wallpaper.ky.dialog.KYFailDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYGuideDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYOpenedDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYSuccessDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import unnamed.AdSlot3
import unnamed.AdStateListener
import unnamed.AppConfig
import unnamed.AppUserState
import unnamed.KuYinCallback
import unnamed.InterstitialManager
import unnamed.MessageSender
import unnamed.PageChangeEvent
import unnamed.Protocol
import unnamed.SessionTracker
import unnamed.StringDecoder

/**
 * MainActivity弹窗工具类
 * Main pop helper
 */
class MainPopHelper(var activity: MainActivity) {

    /**
     * Only ever set to true here, by allowPopAndShowAd, so once the guide step is settled ads stay
     * unblocked for this helper's lifetime.
     */
    var popAllowed = false
    /**
     * Set on every resume and never cleared in this class, so each later resume attempts the
     * interstitial again.
     */
    var popPending = false

    /**
     * Either unblocks ads at once or shows the guide dialog and defers unblocking until it closes;
     * any exception in the check falls through to allowPopAndShowAd so ads are not left blocked.
     */
    fun showWallpaperGuide() {
        if (AppUserState.isAdMode() && AppConfig.isEnabled() || !isGuideBlocked()){
            allowPopAndShowAd()
            return;
        }
        try {
            // The guide needs all four conditions: the first fragment is a MainFragment, the
            // feature flag is off, launchCount is exactly 2, and the user is in AB group 316. An
            // empty fragmentList throws here and is caught below.
            if (activity.fragmentList[0] is MainFragment && !AppUserState.isFeatureEnabled() && AppUserState.launchCount == 2 && AppUserState.matchesAbGroup(316)) {
                XPopup.Builder(activity)
                        .shadowBgColor(Color.parseColor(StringDecoder.decode("")))
                        .asCustom(GuideWallpaperSubjectDialog(activity,object :GuideWallpaperSubjectDialog.CloseCallback{
                            override fun close() {
                                allowPopAndShowAd()
                            }
                        }))
                        .show()
                // Returning here leaves popAllowed false until the dialog's close callback runs.
                return
            }
        } catch (e: Exception) {}
        allowPopAndShowAd()
    }

    private fun isGuideBlocked():Boolean{
        return false
    }

    fun onResume() {
        popPending = true
        tryShowAd()
    }

    fun onAdClosed() {}
    private fun tryShowAd() {
        Tag.log(StringDecoder.decode("") + popPending + StringDecoder.decode("") + popAllowed + " ")
        // Both flags are required. For example, a resume before the guide is settled gives
        // popPending true and popAllowed false, so this returns, and the later allowPopAndShowAd
        // call completes the show.
        if (!popPending || !popAllowed){
            return
        }
        // VIP users and users still due a new-user gift get no interstitial.
        if (AppUserState.isAnyVip() || NewUserGiftManage.shouldShowGift()){
            return
        }
        InterstitialManager.showAd(activity, object : AdStateListener {
            override fun onAdStateChanged(state: AdStateEnum) {
                // Show-failed, close and finish are all treated as the end of the ad; any other
                // state is ignored.
                when(state){
                    AdStateEnum.SHOW_FAILED -> onAdClosed()
                    AdStateEnum.CLOSE -> onAdClosed()
                    AdStateEnum.FINISH -> onAdClosed()
                    else -> {}
                }
            }
        })
    }

    private fun allowPopAndShowAd() {
        popAllowed = true
        tryShowAd()
    }

    fun onPageChanged(event:PageChangeEvent){
        if (event.pageTag == PageTag.MAIN.info){
            Tag.log(StringDecoder.decode(""))
        }
    }

    /**
     * 展示随机插屏广告
     * Show random insert ad
     */
    fun showRandomInsertAd() {
        // Skips the ad unless this helper's activity is the one currently in front.
        if (BaseActivity.currentActivity != activity){
            return
        }
        val innerAdConfigBean = AdManager.innerAdConfig;
        // Falls back to 50 when no inner ad config is loaded.
        val show = innerAdConfigBean?.queryIndexShowProbability ?: 50

        // Yields an integer from 0 to 99, so with show = 50 exactly the 50 values 0–49 pass. With
        // show = 0 the ad never appears, and with show at 100 or more it always does.
        val probability = (Math.random() * 100).toInt()
        Tag.log(StringDecoder.decode("") + probability + StringDecoder.decode("") + show)
        if (probability < show) {
            AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.INSERT)
                    .withSkipCheck()
                    .build()
                    .show(activity)
        }
    }

    private fun showKuYinDialog() {
        Tag.log(StringDecoder.decode("") + AppUserState.isFirstDay() + StringDecoder.decode("") + SessionTracker.isActive())
        // No KuYin dialog on the user's first day or while a session is active.
        if (AppUserState.isFirstDay()){
            return
        }
        if (SessionTracker.isActive()){
            return;
        }
        // The dialog's three outcomes map to the fail, success and already-opened follow-up
        // dialogs.
        XPopup.Builder(activity)
                .asCustom(
                        KuYinDialog(activity,object :KuYinCallback{
                            override fun fail() {
                                openKYFail()
                            }

                            override fun success() {
                                openKYSuccess()
                            }

                            override fun cancel() {
                                opened4KY()
                            }

                        })
                )
                .show()
    }

    private fun openKYFail() {
        // Back press and outside touches are disabled, so the dialog closes only through its own
        // controls.
        XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                        KYFailDialog(activity,{
                        })
                )
                .show()
    }

    /**
     * Shows a progress view for the request and removes it on both success and failure. The
     * callback runs only when the parsed day count is positive, so a null json, an unparsable body
     * or zero days shows nothing further.
     */
    private fun getKyVipDay(callback:(Int)->Unit) {
        AppUserState.addProgressView(activity = activity)
        MessageSender().sendExitCommand(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                AppUserState.removeProgressView(activity)
                AppUserState.getBodyType()
                var data: KyVipBean? = null
                if (null != json) {
                    // The bean is parsed by Gson from a string field nested inside the response
                    // JSON.
                    data = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), KyVipBean::class.java)
                }
                // For example, day = 7 invokes the callback with 7, while day = 0 or null data
                // skips it.
                if ((data?.day ?: 0) > 0){
                    callback(data?.day ?: 0)
                }
            }

            override fun onFailure(json: JSONObject?) {
                AppUserState.removeProgressView(activity)
            }
        })
    }

    private fun openKYSuccess() {
        // The success dialog waits for the server's day count, which is then set as its dayNum.
        getKyVipDay {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                    KYSuccessDialog(activity,{
                        // Closing the success dialog leads on to the guide dialog.
                        showKYGuideDialog()
                    }).apply {
                        dayNum = it
                    }
                ).show()
        }
    }

    private fun opened4KY() {
        XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                        KYOpenedDialog(activity,{

                        })
                )
                .show()
    }

    private fun showKYGuideDialog() {
        // Requires the activity to be started with a MainFragment first. Page 0 is selected
        // without animation before the guide dialog opens over it.
        if (activity.started && activity.fragmentList[0] is MainFragment) {
            activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
            XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(KYGuideDialog(activity))
                .show()
        }
    }

    /**
     * Treats orderStatus 1 as already handled and does nothing. Any other status, including
     * missing or unparsable data, logs the status and offers the KuYin dialog. A failed request
     * shows nothing.
     */
    private fun checkKyOrder() {
        MessageSender().sendSync(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                var data: KyOrderBean? = null
                if (null != json) {
                    data = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), KyOrderBean::class.java)
                }
                if (data != null && data.orderStatus == 1) {
                } else {
                    Tag.log(StringDecoder.decode("") + data?.orderStatus)
                    showKuYinDialog()
                }
            }

            override fun onFailure(json: JSONObject?) {
            }
        })
    }


}
