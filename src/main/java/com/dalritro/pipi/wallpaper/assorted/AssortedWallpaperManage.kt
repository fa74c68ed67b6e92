/*
 * Sends a chosen assorted wallpaper to the charge, decorate or theme helper, and puts an ad in
 * front of that step for users without a monthly VIP. selectWallpaper either routes at once or
 * calls loadAd, which runs routeByType only when the ad closes after it has loaded or finished.
 * The type comes from the chosen AssortedWallpaperBean. The charge and decorate helpers are given
 * the constructor's wallPaperBean instead. bindView sets the type label and group visibility on
 * the UI thread.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.assorted.decorate.AssortedDecorate
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.ChargeWallpaperHelper
import unnamed.AppUserState
import unnamed.StringDecoder
import unnamed.ThemeWallpaperHelper

//体系化管理
class AssortedWallpaperManage(
    //Activity
    val activity: BaseActivity,
    //壁纸信息
    val wallPaperBean: WallPaperBean?
) {
    // 锁屏
    private val chargeHelper = ChargeWallpaperHelper(activity)

    //装饰
    private val decorate = AssortedDecorate(activity)

    //主题
    private val themeHelper = ThemeWallpaperHelper(activity)

    /**
     * 加载广告并处理完成后的回调。若Activity正在结束则直接返回。
     *
     * @param tag 广告[tag]。
     * @param block 完成后的回调。
     */
    private fun loadAd(tag: AdTag, block: () -> Unit) {
        // While the activity is finishing, no ad is built and block never runs, so the selection
        // is dropped without notice.
        if (isActivityFinishing) {
            return
        }
        AdSlot3.AdSlotBuilder(tag)
            .withSkipCheck()
            .withContainer(AdContainer())
            .withListener(object : AdListener() {
                // Set by onAdLoaded or onAdFinished. After a failed ad it stays false, so closing
                // shows only the toast and block is not run.
                private var isLoaded = false

                override fun onAdFailed(slot: AdSlot3) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun onAdLoaded(slot: AdSlot3) {
                    isLoaded = true
                }

                override fun onAdShowed(slot: AdSlot3) {}

                // The callback waits until the ad is dismissed rather than running on load, so
                // routing happens after the user leaves the ad.
                override fun onAdClosed(slot: AdSlot3) {
                    if (isLoaded) {
                        block.invoke()
                    }
                }

                override fun onAdFinished(slot: AdSlot3) {
                    isLoaded = true
                }
            })
            .build()
            .show(activity)
    }

    /**
     * 判断Activity是否正在结束。
     *
     */
    private val isActivityFinishing
        get() = activity.isFinishing

    /**
     * This and openTheme only delegate to the theme helper, with none of the finishing checks used
     * by loadAd and bindView.
     */
    fun refreshTheme() {
        themeHelper.refresh()
    }

    fun openTheme() {
        themeHelper.openTheme()
    }

    companion object {

        /**
         * 按[wallpaperType]的壁纸类别更新标识文本和分组可见性，并把壁纸信息设为标识的tag。
         *
         * @param wallpaperType 壁纸信息对象。
         */
        private fun updateTypeLabel(
            wallpaperType: AssortedWallpaperBean, tvType: TextView, groupType: Group
        ) {
            // The decorate type hides the group, while the charge and theme types show it.
            when (wallpaperType.wallpaperType) {
                WallpaperEnumType.ChargeWallpaper -> {
                    tvType.text = StringDecoder.decode("")
                    groupType.visibility = View.VISIBLE
                }

                WallpaperEnumType.DecorateWallpaper -> {
                    tvType.text = StringDecoder.decode("")
                    groupType.visibility = View.GONE
                }

                WallpaperEnumType.ThemeWallpaper -> {
                    tvType.text = StringDecoder.decode("")
                    groupType.visibility = View.VISIBLE
                }

                else -> {
                }
            }
            // The tag is set for every type, including those outside the three cases, whose text
            // and visibility are left unchanged.
            tvType.tag = wallpaperType
        }
    }

    /**
     * 选择指定[bean]壁纸的处理。
     *
     * @param bean 壁纸信息对象。
     */
    fun selectWallpaper(bean: AssortedWallpaperBean) {
        // Monthly VIP users route at once. Everyone else needs a non-null ad tag, or the !! throws
        // before any ad is shown.
        if (AppUserState.instance.hasMonthlyVip()) {
            routeByType(bean)
        } else {
            loadAd(bean.ad!!, { routeByType(bean) })
        }
    }

    /**
     * 将对应广告的[bean]壁纸分发到对应类别的处理方法。
     *
     * @param bean 壁纸信息对象。
     */
    private fun routeByType(bean: AssortedWallpaperBean) {
        // The charge and decorate types use the nullable constructor wallPaperBean, not bean, and
        // the theme type takes no wallpaper. Any other type does nothing.
        when (bean.wallpaperType) {
            // 锁屏壁纸的处理。
            WallpaperEnumType.ChargeWallpaper -> {
                chargeHelper.openCharge(wallPaperBean)
            }

            // 装饰壁纸的处理。
            WallpaperEnumType.DecorateWallpaper -> decorate.setDecorate(wallPaperBean)
            // 主题壁纸的处理。
            WallpaperEnumType.ThemeWallpaper -> themeHelper.openThemeFromRoute()

            else -> {
            }
        }
    }

    fun bindView(tvType: TextView, groupType: Group, bean: AssortedWallpaperBean) {
        if (isActivityFinishing) {
            return
        }
        // The finishing check happens before posting, so it is not repeated when the label update
        // actually runs.
        activity.runOnUiThread {
            updateTypeLabel(bean, tvType, groupType) // 更新对应标识文本。

        }

    }
}
