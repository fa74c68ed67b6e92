/*
 * Full-screen popup that offers a new user a gift, using a reward ad as the way to claim it. On
 * create it logs an event, sets up the info text and close button based on AppUserState, binds the
 * clicks, and may queue an automatic reward ad on the main-thread handler. Tapping extract, or the
 * timer firing, runs NewUserGiftManage.showRewardAd. The boolean from that callback goes to
 * grantReward to pick the follow-up reward dialog, and then this popup dismisses. Close and
 * extract both clear the handler's queue. Dismiss marks the gift as shown only once, then always
 * runs closeCallBack before the base dismiss.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView


import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder

class NewUserGiftDialog(
    var activity: Activity,
    val source: TriggerSource,
    var closeCallBack: () -> Unit
) : BaseFullScreenPopupView(activity) {
    /**
     * Shared main-looper handler, so the timed ad callback runs on the UI thread and either click
     * handler can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun scheduleShowAd() {
        // The automatic ad only runs when the feature is off and an ad config exists. For example,
        // newUserGiftShowAdTime 5 posts after 5000 ms, while 0 or a missing value posts nothing.
        if (!AppUserState.isFeatureEnabled() && AdManager.innerAdConfig != null) {
            val autoShowTime = AdManager.innerAdConfig?.newUserGiftShowAdTime ?: 0
            if (autoShowTime > 0) {
                handler.postDelayed({
                    trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                    // Passing true sends the ad result down the week VIP branch of the reward
                    // dialog.
                    showRewardAd(true)
                }, autoShowTime * 1000L)
            }
        }
    }

    private fun showRewardAd(isWeekVip: Boolean) {
        Tag.log("${StringDecoder.decode("")}$isWeekVip ")
        val s = if (source == TriggerSource.FirstSetUpWallpaper) StringDecoder.decode("") else StringDecoder.decode("")
        // The callback's boolean is forwarded to grantReward, and dismiss runs after it.
        NewUserGiftManage.showRewardAd(activity, s, StringDecoder.decode(""),
            findViewById(R.id.loadAdMasks), true) {
            Tag.log("${StringDecoder.decode("")}$it")
            grantReward(it)
            dismiss()
        }
    }

    private fun trackEvent(event: String, type: String = StringDecoder.decode("")) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                event,
                type,
                source = source.sourceName.toString()
            )
        )
    }

    /**
     * 领奖
     */
    private fun grantReward(isWeekVip: Boolean) {
        // Week VIP comes first. Otherwise, isGiftShown is read before this popup's dismiss marks
        // the gift as shown, so the first claim normally reaches the first-reward branch.
        if (isWeekVip) {
            // 周会员奖励
            NewUserGiftManage.showRewardDialog(activity, RewardType.weekVip)
        } else if (NewUserGiftManage.isGiftShown()) {
            // 二次奖励
            NewUserGiftManage.showDoubleRewardDialog(activity)
        } else {
            // 首次奖励
            NewUserGiftManage.showRewardDialog(activity, RewardType.firstReward)
        }
    }

    fun bindClickListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            // Clearing the queue drops a pending automatic ad, so no ad opens after the popup is
            // gone.
            handler.removeCallbacksAndMessages(null)
            dismiss()
        }

        findViewById<LottieAnimationView>(R.id.extract).setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            trackEvent(StringDecoder.decode(""))
            showRewardAd(false)
        }
    }

    override fun onCreate() {
        trackEvent("", StringDecoder.decode(""))

        setupViews()
        bindClickListeners()

        scheduleShowAd()
    }

    fun setupViews() {
        findViewById<TextView>(R.id.tvInfo).visibility = if (AppUserState.isFeatureEnabled()) View.VISIBLE else View.GONE
        val adConfigBean = AdManager.innerAdConfig

        // Unlike the ad timer, this delay is posted on the view rather than the handler, so the
        // click handlers do not cancel it. A missing config gives 0, and the button appears on the
        // next frame.
        val autoShowTime = adConfigBean?.newUserGiftCloseViewTime ?: 0
        if (AppUserState.isFeatureEnabled()) {
            findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.close)?.postDelayed({
                findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
            }, autoShowTime * 1000L)
        }
    }

    override fun dismiss() {
        trackEvent(StringDecoder.decode(""))
        // The guard makes markGiftShown and onDelayedIdle run only on the first dismiss ever,
        // while the close callback fires every time.
        if (NewUserGiftManage.isGiftShown().not()) {
            NewUserGiftManage.markGiftShown()
            NewUserGiftManage.onDelayedIdle()
        }
        closeCallBack()
        super.dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_gift
}
