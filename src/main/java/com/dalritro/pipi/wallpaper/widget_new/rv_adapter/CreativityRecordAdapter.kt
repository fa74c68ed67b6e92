/*
 * Renders the creativity record widget. A background layout is inflated, styled from the saved
 * config or the widget code's defaults, and captured as a rounded bitmap at the widget's size.
 * That bitmap and three record image layers go into one RemoteViews. The RemoteViews is wrapped in
 * the animation container layout and pushed to the AppWidgetManager for this widget id.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class CreativityRecordAdapter(widgetId: Int, widgetInfo: ConfigEntity) :
    BaseWidget(widgetId, widgetInfo, false) {

    /**
     * Rebuilds the whole widget on every call; the class keeps no state between updates.
     */
    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: WidgetIdSet,
        configEntity: ConfigEntity
    ) {
        // 获取布局结构（使用主布局）
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_record_22_1, null)

        val recordImg = rootView.findViewById<ImageView>(R.id.ivFanBase)

        // Set before the capture below, so this layer is baked into the background bitmap.
        recordImg?.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        val config = configEntity.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.forWidgetCode(configEntity.code)
        // Always the code's defaults, kept apart from config so the fallback background ignores
        // saved values.
        val config1 = CreativityConfig.forWidgetCode(configEntity.code)
        val bg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        BackgroundColorApplier.applyBackground(context, bg, config.backgroundColor) {
            // 回退为默认配置的背景资源
            bg.setImageResource(config1.backgroundColor.resId)
        }
        ImageAlphaHelper.applyAlpha(bg, config.alpha)
        // 获取尺寸
        val (width, height) = WidgetHelper.getWidgetSize(context, configEntity)
        //展示图片
        val ivBitmap = WidgetHelper.captureRoundedBitmap(rootView, width, height)

        // 创建RemoteViews
        val remoteViews = createRemoteViews(
            context,
            R.layout.layout_widget_creativity_record_22_1
        )

        // 设置背景
        remoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, ivBitmap)

        // These layers stay separate image views in the RemoteViews instead of being drawn into
        // the captured bitmap.
        remoteViews.setImageViewResource(R.id.ivRecordBase, R.mipmap.img_widget_creativity_record1_22_2)
        remoteViews.setImageViewResource(R.id.ivRecord, R.mipmap.img_widget_creativity_record1_22_3)
        remoteViews.setImageViewResource(R.id.ivRecordLayer, R.mipmap.img_widget_creativity_record1_22_4)
        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView,createPendingIntent(context,appWidgetId))

        // 将主布局添加到动画容器
        val updateViews = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        // Clearing first keeps repeated updates from appending another copy of the layout to the
        // container.
        updateViews.removeAllViews(R.id.flAnimationContainer)
        updateViews.addView(R.id.flAnimationContainer, remoteViews)
        // 更新整个桌面小部件
        manager.updateAppWidget(appWidgetId, updateViews)
    }
}
