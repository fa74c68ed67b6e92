/*
 * Shows a full-screen popup from the dialog_move_integral layout that logs a page view once it is
 * created and then offers two image buttons. The exchange button logs a click, calls
 * IntegralDialogHelper.reportIntegralEvent with the application context and dismisses the popup.
 * The close button only logs and dismisses. Every event goes through EventTracker3.logEvent with
 * parameters from buildEventParams.
 */
package com.dalritro.pipi.wallpaper.mission.integral

import android.app.Activity
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.EventTracker3
import unnamed.IntegralDialogHelper
import unnamed.StringDecoder

/**
 * 有移动的积分弹窗
 */
class MoveIntegralDialog(var mContext: Activity) : BaseFullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.dialog_move_integral

    /**
     * The base setup runs first, then the view is logged, and only after that are the buttons
     * wired.
     */
    override fun onPopupCreated() {
        super.onPopupCreated()
        // 埋点
        trackPageView()
        // 设置监听
        bindClickListeners()
    }

    /** 绑定点击事件 */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.exchange).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            IntegralDialogHelper.reportIntegralEvent(mContext.applicationContext)
            dismiss()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            dismiss()
        }
    }

    /** 页面展示 */
    private fun trackPageView() {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                eventType = StringDecoder.decode(""),
                eventName = StringDecoder.decode(""),
                pageSource = StringDecoder.decode("")
            )
        )
    }

    /** 埋点事件 */
    private fun trackEvent(eventType: String?) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                eventType = StringDecoder.decode(""),
                eventName = StringDecoder.decode(""),
                eventCode = "$eventType",
                pageSource = StringDecoder.decode("")
            )
        )
    }

}
