/*
 * A centered popup that asks the user to watch rewarded ads a set number of times before a free
 * chance is unlocked. When shown, it reads the saved watch count for the current bean and draws
 * the matching stage. Each closed ad adds one to the count, saves it and redraws. Once the count
 * equals maxPercent, dialogState becomes 1 and the unlock button calls callback.onComplete instead
 * of loading another ad. Every redraw and every button click sends a tracking event with the same
 * progress fields.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.DetainCallback
import unnamed.EventTracker3
import unnamed.LoadingDialogManager
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class Detain4GetFreeChanceDialog(
    var activity: Activity,
    var eventHelper: EventHelper?,
    var callback: DetainCallback?,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_detain_for_get_free_chance
    }

    /**
     * Computed on first access and then cached for the life of the dialog, so later changes in
     * FreeVipHelper's count are not seen.
     */
    private val maxPercentLazy = lazy { FreeVipHelper.getAdUnlockCount() }
    val maxPercent: Int
        get() = maxPercentLazy.value

    // 0: ads still to watch, 1: all ads watched, the unlock button completes the task
    var dialogState = 0
    /**
     * The number of ads watched so far. It is loaded in onShow and increased in onAdClosed.
     */
    var curPercent = 0

    /**
     * Progress as a whole number from 0 to 100, truncated. For example, 2 of 3 gives 66.67, shown
     * as 66. A maxPercent of 0 or below, or a count above it, shows 100.
     */
    private val percent: Int
        get() = if (maxPercent <= 0 || curPercent > maxPercent) 100 else
            (curPercent.toFloat() / maxPercent.toFloat() * 100).toInt()

    override fun onShow() {
        super.onShow()
        // If eventHelper or its bean is null, curPercent keeps its current value and the views are
        // not redrawn here.
        eventHelper?.bean?.apply {
            // Uses 0 when no record exists.
            curPercent = FreeVipHelper.getRecord(execId, 1)?.playVideoCount ?: 0
            refreshViews()
        }
        findViewById<LinearLayout>(R.id.llUnlock).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    page = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    btn_text = buttonStr,
                    source = StringDecoder.decode(""),
                    coin_task_id = objectId,
                    state = stateStr,
                    articleId = maxPercent,
                    unlock_progress = "${percent}%",
                    pop_type = eventHelper?.beanType ?: ""
                )
            )
            // dialogState is set to 1 only by refreshViews, so the unlock button switches to
            // completing the task only after a redraw at the full count.
            when (dialogState) {
                0 -> showRewardAd()
                1 -> {
                    callback?.onComplete()
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    page = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    btn_text = StringDecoder.decode(""),
                    source = StringDecoder.decode(""),
                    coin_task_id = objectId,
                    state = stateStr,
                    articleId = maxPercent,
                    unlock_progress = "${percent}%",
                    pop_type = eventHelper?.beanType ?: ""
                )
            )
            // onClose is reported only if the task is not finished. The dialog is dismissed in
            // both cases.
            if (dialogState != 1) {
                callback?.onClose()
            }
            dismiss()
        }
    }

    /**
     * Saves the count under the bean's execId. Nothing is saved when there is no bean.
     */
    private fun savePercent(percent: Int) {
        eventHelper?.bean?.apply {
            FreeVipHelper.updateRecord(execId, percent)
        }
    }

    /**
     * The loading dialog stays up until the ad shows, fails to load or fails to show.
     */
    private fun showRewardAd() {
        LoadingDialogManager.show()
        AdSlot3.AdSlotBuilder(AdTag.AD_44030)
            .withSkipCheck()
            .withListener(
                object : AdListener() {
                    override fun onAdFailed(adSlot: AdSlot3) {
                        super.onAdFailed(adSlot)
                        LoadingDialogManager.dismiss()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onAdShowed(adSlot: AdSlot3) {
                        super.onAdShowed(adSlot)
                        LoadingDialogManager.dismiss()
                    }

                    override fun onAdShowFailed(adSlot: AdSlot3) {
                        super.onAdShowFailed(adSlot)
                        LoadingDialogManager.dismiss()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    // Each closed ad counts as one watch. The new count is saved before the
                    // redraw, so the progress survives the dialog being dismissed.
                    override fun onAdClosed(adSlot: AdSlot3) {
                        curPercent += 1
                        savePercent(curPercent)
                        refreshViews()
                    }
                }
            )
            .build()
            .show(activity)
    }

    /**
     * Uses the same three stages as refreshViews: nothing watched, exactly maxPercent watched, or
     * somewhere in between.
     */
    private val buttonStr: String
        get() {
            when (curPercent) {
                0 -> {
                    return StringDecoder.decode("")
                }

                maxPercent -> {
                    return StringDecoder.decode("")
                }

                else -> {
                    return StringDecoder.decode("")
                }
            }
        }

    private val stateStr: String
        get() {
            when (curPercent) {
                0 -> {
                    return StringDecoder.decode("")
                }

                maxPercent -> {
                    return StringDecoder.decode("")
                }

                else -> {
                    return StringDecoder.decode("")
                }
            }
        }

    /**
     * Chosen by eventHelper's actionType. A null helper or any unlisted type gives an empty
     * string.
     */
    private val objectId: String
        get() {
            when (eventHelper?.actionType) {
                0 -> return StringDecoder.decode("")
                1 -> return StringDecoder.decode("")
                2 -> return StringDecoder.decode("")
                5 -> return StringDecoder.decode("")
                else -> return ""
            }
        }

    private fun refreshViews() {
        // The branches are tested from top to bottom, so a count of 0 takes the first branch even
        // when maxPercent is also 0. Only an exact match with maxPercent sets dialogState to 1. A
        // count above maxPercent falls through to the last branch.
        when (curPercent) {
            0 -> {
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvUnlock).text =
                    StringDecoder.decode("") + maxPercent + ")"
                findViewById<ImageView>(R.id.ivUnlock).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_1)
            }

            maxPercent -> {
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvUnlock).text = StringDecoder.decode("")
                findViewById<ImageView>(R.id.ivUnlock).visibility =
                    View.GONE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_3)
                dialogState = 1
            }

            else -> {
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                // With 2 of 3 watched, the label ends in "2/3)" after the decoded prefix.
                findViewById<TextView>(R.id.tvUnlock).text =
                    StringDecoder.decode("") + curPercent + "/" + maxPercent + ")"
                findViewById<ImageView>(R.id.ivUnlock).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_2)
            }
        }

        // percent is read once, so the text and the progress bar show the same value.
        val cp = percent
        findViewById<TextView>(R.id.tvPercent).text = "${cp}%"
        findViewById<ProgressBar>(R.id.progressBar).progress = cp

        // Sent on every redraw: once when the dialog is shown and again after each closed ad.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                page = StringDecoder.decode(""),
                element = StringDecoder.decode(""),
                source = StringDecoder.decode(""),
                coin_task_id = objectId,
                state = stateStr,
                articleId = maxPercent,
                unlock_progress = "${percent}%",
                pop_type = eventHelper?.beanType ?: ""
            )
        )
    }

}
