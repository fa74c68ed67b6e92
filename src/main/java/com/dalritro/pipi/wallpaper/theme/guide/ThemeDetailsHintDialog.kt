/*
 * Shows a bottom popup guide for theme details and passes the user's choice to listener as a
 * Boolean. onCreate binds the click handlers and then records the exposure with
 * GuideExposureTracker. The tutorial text reports false after hiding the guide, and the all-select
 * group reports true; both then dismiss.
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
 * ThemeDetailsHintDialog - 主题预览引导对话框
 */
class ThemeDetailsHintDialog(
    context: Context,
    var listener: (Boolean) -> Unit
) : BaseBottomPopupView(context) {

    /**
     * Context handed to PageNavigator when the tutorial is tapped.
     */
    var mContext: Context = context

    interface ThemeDetailsHintDialogListener {
        fun onResult(result: Boolean)
    }

    override fun onCreate() {
        super.onCreate()
        initListeners()
        GuideExposureTracker.recordThemeDetailsShown()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_details_guide

    override fun initListeners() {
        trackEvent("", StringDecoder.decode(""))

        // 底部教程
        findViewById<TextView>(R.id.themeDetailsGuideTutorial).setOnClickListener { view ->
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // The details guide is hidden only on this path, not when the user picks all-select.
            PageNavigator.setThemeDetailsGuideHidden(mContext, true)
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
            // Any view in gpAllSelect reaches this line, but only a tap on label_3 sends the extra
            // event first.
            dismiss()
        }
    }

    /**
     * Combines two fixed decoded fields with the caller's code and value into one event, then
     * sends it through EventTracker3.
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
