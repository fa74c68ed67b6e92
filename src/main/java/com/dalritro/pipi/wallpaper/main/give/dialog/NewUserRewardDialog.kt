/*
 * Full-screen popup that presents the reward granted by the new-user gift flow. On create it logs
 * an event and fills the title, detail or image by rewardType; firstReward and freeSetup both go
 * to an empty method. rewardCount starts at 1 and becomes 2 or 3 only for freeDoubleSetup. On
 * dismiss, week VIP hides the float view and logs a further event, while every other type adds
 * rewardCount to WallPaperModuleHelper's counter.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import java.util.Random

import unnamed.EventTracker3
import unnamed.StringDecoder

class NewUserRewardDialog(
    var mContext: Activity,
    var rewardType: RewardType
) : BaseFullScreenPopupView(mContext) {
    /**
     * The default of 1 is what non-VIP types other than freeDoubleSetup add to the counter on
     * dismiss.
     */
    private var rewardCount = 1

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        // Confirm logs a click event before dismissing, while close skips it; both reach the same
        // dismiss logic.
        findViewById<ConstraintLayout>(R.id.confirm).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            dismiss()
        }
    }

    /**
     * 展示周会员奖励
     */
    private fun showWeekVipReward() {
            findViewById<TextView>(R.id.rewardTitle).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.rewardDetail).text = StringDecoder.decode("")
        findViewById<ImageView>(R.id.rewardImage).setBackgroundResource(R.mipmap.new_user_reward_week_vip)
    }

    private fun trackEvent(event: String, effectId: String = StringDecoder.decode("")) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                event,
                effectId,
                rewardType.detail.toString()
            )
        )
    }

    /**
     * 免费二次设置
     */
    private fun showFreeDoubleSetup() {
        rewardCount = randomRewardCount()
        // The title is the count followed by a decoded suffix, for example 3 plus the suffix; the
        // detail puts the count last.
        findViewById<TextView>(R.id.rewardTitle).text = "${rewardCount}${StringDecoder.decode("")}"

            findViewById<TextView>(R.id.rewardDetail).text = "${StringDecoder.decode("")}${rewardCount}"
    }

    /**
     * 随机奖励次数
     */
    private fun randomRewardCount(): Int {
        val random = Random()
        // nextInt(2) yields 0 or 1, so the count is 2 or 3.
        return random.nextInt(2) + 2
    }

    override fun onCreate() {
        trackEvent("", StringDecoder.decode(""))
        // Any type that is not matched leaves the layout as it is, and rewardCount stays 1.
        when (rewardType) {
            RewardType.firstReward -> {
                showFirstReward()
            }
            RewardType.freeSetup -> {
                showFirstReward()
            }
            RewardType.weekVip -> {
                showWeekVipReward()
            }
            RewardType.freeDoubleSetup -> {
                showFreeDoubleSetup()
            }
            else -> {

            }
        }
        bindClickListeners()
    }

    override fun dismiss() {
        trackEvent(StringDecoder.decode(""))
        // Week VIP never adds to the counter, so its rewardCount value is ignored.
        if (rewardType == RewardType.weekVip) {
            NewUserGiftManage.postHideFloatView()
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode("")
                )
            )
        } else {
            // For example, freeDoubleSetup with a count of 3 adds 3 here.
            WallPaperModuleHelper.addCounter(rewardCount)
        }
        super.dismiss()
    }

    private fun showFirstReward() {
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_reward
}
