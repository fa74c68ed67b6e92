/*
 * Shows a centered popup before the app exits. The close icon and the cancel text both call
 * dialog(). The exit text finishes every activity through ActivityUtils. When isShowAd is true, a
 * flow-type ad is built with its skip-check option, placed in the flAd frame, and shown on the
 * given activity.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.StringDecoder

/**
 * <pre>
 *     desc   : 退出前，提示框
 * </pre>
 */
class ExitDialog(var activity: Activity, var isShowAd : Boolean = true) : BaseCenterPopupView(activity){

    override fun getImplLayoutId(): Int = R.layout.layout_exit_dialog

    /**
     * The width cap is the screen width less 64dp, or 32dp on each side; on a 1080px screen at
     * density 3 that is 1080 - 192 = 888px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun setupViews() {
        super.setupViews()

        // 关闭
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dialog()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog()
        }

        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // 关闭所有页面
            ActivityUtils.finishAllActivities()
        }

        // The ad is requested only when isShowAd is true, which is its default.
        if (isShowAd) {
            AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.FLOW)
                .withSkipCheck()
                .withContainer(AdContainer().apply {
                    setContainerView(findViewById<FrameLayout>(R.id.flAd))
                }).build().show(activity)
        }
    }
}
