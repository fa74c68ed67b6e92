package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class DialViewAdapter(appWidgetId: Int, configEntity: ConfigEntity) : BaseWidget(appWidgetId, configEntity) {

    private var context: Context? = null
    private val dialLogic = DialViewLogic()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        val code = widgetInfo.code
        if (code == WidgetType.XPanel_Dial_Macaron.code) {
            if (event.changeList.contains(StringDecoder.decode(""))) {
                updateMacaronWidget()
            }
        } else if (code == WidgetType.XPanel_Dial_Taikongren.code) {
            if (event.changeList.contains(StringDecoder.decode(""))) {
                updateTaikongrenWidget()
            }
        } else if (code == WidgetType.XPanel_Dial_Vintage.code) {
            val list = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (event.changeList.containsAll(list)) {
                updateVintageClockWidget()
            }
        } else if (code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            updateBrokenScreenWidget()
        }
    }

    override fun onRelease() {
        super.onRelease()
        if (widgetInfo.code == WidgetType.XPanel_Dial_Vintage.code || widgetInfo.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            WeatherQueryManager.getInstance().removeQuery(appWidgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: WidgetIdSet, configEntity: ConfigEntity
    ) {
        this.context = context
        val code = widgetInfo.code
        if (code == WidgetType.XPanel_Dial_Macaron.code) {
            updateMacaronWidget()
        } else if (code == WidgetType.XPanel_Dial_Taikongren.code) {
            updateTaikongrenWidget()
        } else if (code == WidgetType.Clock_Dial_Simple.code) {
            updateSimpleDialWidget()
        } else if (code == WidgetType.XPanel_Dial_Vintage.code) {
            updateVintageClockWidget()
        } else if (code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            updateBrokenScreenWidget()
        }
        if (widgetInfo.code == WidgetType.XPanel_Dial_Vintage.code || widgetInfo.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            var config = widgetInfo.parseConfig(ClockWeatherConfig::class.java)
            if (config == null) {
                config = ClockWeatherConfig()
            }
            WeatherQueryManager.getInstance().submitQuery(appWidgetId, config.customArea.locationBean, config.customArea.dailyNum, weatherListener)
        }
    }

    private val weatherListener = object : WeatherQueryManager.QueryCallback {
        override fun onResult(appId: Int, queryResult: WeatherFetcher.WeatherResult) {
            if (this@DialViewAdapter.appWidgetId != appId) {
                return
            }
            val code: String = configEntity.code
            if (code == WidgetType.XPanel_Dial_Vintage.code) {
                updateVintageClockWidget()
            } else if (code == WidgetType.XPanel_Dial_Broken_Screen.code) {
                updateBrokenScreenWidget()
            }
        }
    }

    // 更新太空人时钟小组件
    private fun updateTaikongrenWidget() {
        val currentContext = context ?: return
        // 加载自定义视图并更新内容
        val customView = LayoutInflater.from(currentContext)
            .inflate(R.layout.view_widget_dial_taikongren_22_1, null)
        dialLogic.updateInfo(customView, currentContext, widgetInfo)
        val normalTaikongrenRemote = createRemoteViews(currentContext, R.layout.layout_widget_dial_taikongren_22_1)

        normalTaikongrenRemote.setImageViewBitmap(com.wallpaper.sxbz.R.id.ivBg, WidgetHelper.captureViewBitmap(customView, widgetInfo))
        normalTaikongrenRemote.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(currentContext, appWidgetId))
        val containerRemote = createRemoteViews(currentContext, R.layout.layout_widget_anim_container_22)
        containerRemote.removeAllViews(R.id.flAnimationContainer)
        containerRemote.addView(R.id.flAnimationContainer, normalTaikongrenRemote)

        AppWidgetManager.getInstance(currentContext).updateAppWidget(appWidgetId, containerRemote)
    }

    /**
     * 复古大气4*4小组件
     */
    private fun updateVintageClockWidget() {
        val currentContext = context?: return
        val customView = LayoutInflater.from(currentContext)
            .inflate(R.layout.view_widget_xpanel_vintage_clock_44_1, null)

        var config = widgetInfo.parseConfig(ClockWeatherConfig::class.java)
        if (config == null) {
            config = ClockWeatherConfig()
        }
        dialLogic.updateInfo(customView, currentContext, widgetInfo)
        // 更新背景色
        dialLogic.updateBackground(customView, currentContext, widgetInfo, config)
        // 更新透明度
        dialLogic.updateAlpha(customView, currentContext, widgetInfo, config)
        //更新温度
        dialLogic.updateTemperature(customView, currentContext, widgetInfo, config, WeatherQueryManager.getInstance().getResult(appWidgetId))


        val normalRemoteView =
            createRemoteViews(currentContext, R.layout.layout_widget_xpanel_vintage_clock_44_1)
        normalRemoteView.setImageViewBitmap(
            com.wallpaper.sxbz.R.id.bg, WidgetHelper.captureRoundedViewBitmap(customView,widgetInfo)
        )

        normalRemoteView.setOnClickPendingIntent(
            com.wallpaper.sxbz.R.id.rootView,
            createPendingIntent(currentContext, appWidgetId)
        )
        val containerRemote =
            createRemoteViews(currentContext, R.layout.layout_widget_anim_container_44)
        containerRemote.removeAllViews(R.id.flAnimationContainer)
        containerRemote.addView(R.id.flAnimationContainer, normalRemoteView)
        AppWidgetManager.getInstance(currentContext).updateAppWidget(appWidgetId, containerRemote)
    }

    /**
     * 破碎屏幕
     */
    private fun updateBrokenScreenWidget() {
        val currentContext = context?: return
        val customView = LayoutInflater.from(currentContext)
            .inflate(R.layout.view_widget_xpanel_broken_screen_clock_22_1, null)
        var config = widgetInfo.parseConfig(ClockWeatherConfig::class.java)
        if (config == null) {
            config = ClockWeatherConfig()
        }
        dialLogic.updateInfo(customView, currentContext, widgetInfo)
        //更新温度
        dialLogic.updateTemperature(customView, currentContext, widgetInfo, config, WeatherQueryManager.getInstance().getResult(appWidgetId))


        val normalRemoteView =
            createRemoteViews(currentContext, R.layout.layout_widget_xpanel_broken_screen_clock_22_1)
        normalRemoteView.setImageViewBitmap(
            com.wallpaper.sxbz.R.id.bg, WidgetHelper.captureViewBitmap(customView,widgetInfo)
        )

        // 应用背景色
        val view = LayoutInflater.from(currentContext).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        val bgField = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        BackgroundColorApplier.applyBackground(currentContext, bgField, config.backgroundColor) {

        }
        normalRemoteView.setImageViewBitmap(com.wallpaper.sxbz.R.id.ivBg,
            WidgetHelper.captureRoundedViewBitmap(bgField, widgetInfo, alpha = config.alpha)
        )
        normalRemoteView.setOnClickPendingIntent(
            com.wallpaper.sxbz.R.id.rootView,
            createPendingIntent(currentContext, appWidgetId)
        )
        val containerRemote =
            createRemoteViews(currentContext, R.layout.layout_widget_anim_container_22)
        containerRemote.removeAllViews(R.id.flAnimationContainer)
        containerRemote.addView(R.id.flAnimationContainer, normalRemoteView)
        AppWidgetManager.getInstance(currentContext).updateAppWidget(appWidgetId, containerRemote)

    }

    // 更新简约原子日期表盘
    private fun updateSimpleDialWidget() {
        val currentContext = context ?: return
        // 加载自定义视图并更新内容
        val customView = LayoutInflater.from(currentContext)
            .inflate(R.layout.view_widget_dial_simple_22_1, null)
        var config = widgetInfo.parseConfig(ClockCustomConfig::class.java)
        if (config == null) {
            config = ClockCustomConfig.forWidgetCode(widgetInfo.code)
        }
        dialLogic.updateInfo(customView, currentContext, widgetInfo)
        // 更新字体颜色和阴影
        dialLogic.updateTextColor(customView, currentContext, widgetInfo, config)

        // 更新背景色
        dialLogic.updateBackground(customView, currentContext, widgetInfo, config)

        // 更新透明度
        dialLogic.updateAlpha(customView, currentContext, widgetInfo, config)

        val normalDialRemote = createRemoteViews(currentContext, R.layout.layout_widget_dial_simple_22_1)
        normalDialRemote.setImageViewBitmap(com.wallpaper.sxbz.R.id.ivBg, WidgetHelper.captureRoundedViewBitmap(customView, widgetInfo))
        normalDialRemote.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(currentContext, appWidgetId))
        AppWidgetManager.getInstance(currentContext).updateAppWidget(appWidgetId, normalDialRemote)
    }

    /**
     * 马卡龙日期表盘
     */
    private fun updateMacaronWidget() {
        val currentContext = context ?: return
        // 加载自定义视图并更新内容
        val customView = LayoutInflater.from(currentContext).inflate(R.layout.view_widget_dial_macaron_22_1, null)
        dialLogic.updateInfo(customView, currentContext, widgetInfo)
        val normalDialRemote = createRemoteViews(currentContext, R.layout.layout_widget_dial_macaron_22_1)
        normalDialRemote.setImageViewBitmap(com.wallpaper.sxbz.R.id.ivBg, WidgetHelper.captureViewBitmap(customView, widgetInfo))
        normalDialRemote.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(currentContext, appWidgetId))
        val containerRemote = createRemoteViews(currentContext, R.layout.layout_widget_anim_container_22)
        containerRemote.removeAllViews(R.id.flAnimationContainer)
        containerRemote.addView(R.id.flAnimationContainer, normalDialRemote)
        AppWidgetManager.getInstance(currentContext).updateAppWidget(appWidgetId, containerRemote)
    }

}
