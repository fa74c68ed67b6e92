/*
 * Shows a bottom popup guide for icon customization and reports the user's choice through
 * listener. On creation it binds click handlers, then records an exposure with
 * GuideExposureTracker. Tapping the tutorial text reports false and tapping anything in the
 * all-select group reports true, and either path dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import unnamed.EventTracker3
import unnamed.GuideExposureTracker
import unnamed.PageNavigator
import unnamed.StringDecoder

/**
 * CustomizeIconDialog - 自定义图标引导对话框
 */
class CustomizeIconDialog(
    context: Context,
    var listener: (Boolean) -> Unit
) : BaseBottomPopupView(context) {

    /**
     * Kept for the PageNavigator call in the tutorial click handler.
     */
    var mContext = context

    interface CustomizeIconDialogListener {
        fun onResult(result: Boolean)
    }

    override fun onCreate() {
        super.onCreate()
        initListeners()

        GuideExposureTracker.recordCustomizeIconShown()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_icon_guide

    override fun initListeners() {
        trackEvent("", StringDecoder.decode(""))
        // 设置图标教程
        findViewById<TextView>(R.id.customizeViewTutorial).setOnClickListener { view ->
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // Only the tutorial path marks the customize guide hidden; the all-select path leaves
            // that flag untouched.
            PageNavigator.setCustomizeGuideHidden(mContext, true)
            // 不全选
            listener.invoke(false)
            dismiss()
        }

        // 全选
        findViewById<Group>(R.id.gpAllSelect).setGroupClickListener { view ->
            if (view.id == findViewById<TextView>(R.id.label_3).id) {
                // 记录全选
                trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // 全选
            listener.invoke(true)
            // Every group member reports true and closes the popup, but the extra tracking event
            // fires only when the tapped view is label_3.
            dismiss()
        }
    }

    /**
     * Builds an event from two fixed decoded fields plus the given code and value, then tracks it
     * under a decoded key.
     */
    private fun trackEvent(eventCode: String, eventVal: String) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventCode,
                eventVal
            )
        )
    }
}
