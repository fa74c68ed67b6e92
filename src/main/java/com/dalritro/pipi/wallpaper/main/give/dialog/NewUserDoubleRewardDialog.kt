/*
 * Shows a full-screen popup that offers a new user three choices: close, watch one more reward ad,
 * or watch an ad for a doubled reward. onCreate fills in the remaining-count hint, wires up the
 * three buttons and reports a show event. Each button handler reports its own event. Both ad paths
 * pass the activity and loadAdMasks to NewUserGiftManage.showRewardAd. In the callback they open
 * the matching reward dialog and close this popup.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.view.View

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import kotlinx.android.synthetic.main.dialog_new_user_double_reward.view.*

import unnamed.EventTracker3
import unnamed.StringDecoder

class NewUserDoubleRewardDialog(var activity: Activity) : BaseFullScreenPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_double_reward
    }

    //<editor-fold desc="初始化">
    public override fun onCreate() {
        // When getRemainingNum returns -1, the hint keeps the text from the layout.
        if (NewUserGiftManage.getRemainingNum() != -1) {
            vipHint.text =
                "${StringDecoder.decode("")}${NewUserGiftManage.getRemainingNum()}${StringDecoder.decode("")}"
        }
        setupClickListeners()
        trackEvent("", StringDecoder.decode(""))
    }
    //</editor-fold>

    //<editor-fold desc="公共方法">
    override fun dismiss() {
        // Dismissals through this override report an event before the popup is hidden, including
        // those from the close button and the ad callbacks.
        trackEvent(StringDecoder.decode(""))
        super.dismiss()
    }
    //</editor-fold>


    //<editor-fold desc="私有方法">
    private fun setupClickListeners() {
        close.setOnClickListener { handleCloseClick(it) }
        onceMore.setOnClickListener { handleOnceMoreClick(it) }
        doubleReceive.setOnClickListener { handleDoubleReceiveClick(it) }
    }

    private fun handleCloseClick(v: View) {
        // Close adds 1 to the WallPaperModuleHelper counter; the once-more path does the same
        // after its ad, but the double-receive path does not.
        WallPaperModuleHelper.addCounter(1)
        dismiss()
    }

    private fun handleOnceMoreClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        NewUserGiftManage.showRewardAd(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            loadAdMasks,
            true,
        ) {
            // The callback's boolean picks the reward: true opens weekVip, false opens freeSetup.
            if (it) {
                NewUserGiftManage.showRewardDialog(
                    activity,
                    RewardType.weekVip
                )
            } else {
                NewUserGiftManage.showRewardDialog(
                    activity,
                    RewardType.freeSetup
                )
            }
            WallPaperModuleHelper.addCounter(1)
            dismiss()
        }
    }

    private fun handleDoubleReceiveClick(v: View) {
        trackEvent(StringDecoder.decode(""))
        NewUserGiftManage.showRewardAd(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            loadAdMasks,
        ) {
            // The ad result is not checked here; this path always opens the freeDoubleSetup reward
            // dialog.
            NewUserGiftManage.showRewardDialog(
                activity,
                RewardType.freeDoubleSetup
            )
            dismiss()
        }
    }

    /**
     * 事件上报
     */
    private fun trackEvent(name: String, options: String = StringDecoder.decode("")) {
        EventTracker3.track(
            eventName = StringDecoder.decode(""), eventPara = EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name,
                options
            )
        )
    }
    //</editor-fold>
}
