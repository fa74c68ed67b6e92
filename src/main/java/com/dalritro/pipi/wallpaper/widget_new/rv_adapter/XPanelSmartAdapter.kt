/*
 * Draws a home-screen widget by inflating an ordinary layout off-screen and filling it from the
 * widget's saved config and the current device status. The filled view is then captured as a
 * rounded bitmap and pushed into RemoteViews. onUpdate stores the context that refreshWidget
 * needs, and main-thread device status events trigger the same redraw for certain change types.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.DeviceStatusEvent
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.ConfigEntity
import unnamed.WidgetIdSet

class XPanelSmartAdapter(appWidgetId: Int, config: ConfigEntity) : BaseWidget(appWidgetId, config) {
    /**
     * Set only in onUpdate, so it stays null until then and refreshWidget returns early for any
     * event that arrives earlier.
     */
    private var appContext: Context? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusEvent) {
        // Each matching entry in changeList causes its own full redraw, so one event listing two
        // matching types redraws twice.
        for (type in msg.changeList) {
            when (type) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> {
                    refreshWidget()
                }
            }
        }
    }

    private fun refreshWidget() {
        val context = appContext ?: return
        // Inflated with no parent because the view is never attached; it is only drawn into a
        // bitmap.
        val smartView = LayoutInflater.from(context).inflate(R.layout.view_widget_xpanel_smart_42_1, null)
        var config = widgetInfo.parseConfig(XPanelSmartConfig::class.java)
        // A null result from parseConfig falls back to the complete default config.
        if (config == null) {
            config = XPanelSmartConfig.createDefault()
        }
        // A separate default instance supplies per-field fallbacks, such as the background
        // resource and the text color.
        val defaultConfig = XPanelSmartConfig.createDefault()
        // 设置背景色
        val bg = smartView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        // The lambda is the fallback that shows the default background resource instead of the
        // configured color.
        BackgroundColorApplier.applyBackground(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        // 设置透明度
        ImageAlphaHelper.applyAlpha(bg, config.alpha)
        //设置内容
        smartView.findViewById<XPanelSmartView>(R.id.smartView).apply {
            val deviceStatus = NewAppWidgetManager.deviceStatus
            setAvatar(config.avatar.customAvatarBean)
            setBattery(deviceStatus.mode)
            setText(config.text.text)
            // When the text color is disabled, the default config's color is used instead of the
            // saved one.
            if (config.textColor.disable) {
                setTextColor(defaultConfig.textColor.color)
            } else {
                setTextColor(config.textColor.color)
            }
        }
        //remoteview
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        // The whole off-screen view is rasterized into the template's bg image, so the widget
        // shows only a static picture and any change needs another refreshWidget.
        remoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, WidgetHelper.captureRoundedViewBitmap(smartView, widgetInfo))
        // 绑定点击事件
        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The full RemoteViews is replaced on every refresh rather than partially updated.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: WidgetIdSet, config: ConfigEntity) {
        appContext = context
        refreshWidget()
    }
}
