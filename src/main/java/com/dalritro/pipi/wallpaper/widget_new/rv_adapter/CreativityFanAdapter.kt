/*
 * Builds the fan widget for three fan codes by drawing a background card offscreen, flattening it
 * into a bitmap, and placing that bitmap under fan images in RemoteViews. The widget code is
 * checked three times: for the fan base image on the temporary view, for the layout, and for the
 * fan and layer images. Fan3 and Fan2 each have their own images, and any other code uses the fan1
 * set. The finished views are nested inside an animation container, and that container is what
 * gets sent to the host.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ImageAlphaHelper
import unnamed.ConfigEntity
import unnamed.WidgetIdSet

class CreativityFanAdapter(appWidgetId: Int, widgetInfo: ConfigEntity) : BaseWidget(appWidgetId, widgetInfo, false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, viewSize: WidgetIdSet, widgetInfo: ConfigEntity) {
        // This view is inflated with no parent and never shown; it is only rendered into the
        // bitmap below.
        val tempView = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_fan_22_1, null)
        // If the layout has no ivFanBase, the fan base image is not set.
        tempView.findViewById<ImageView>(R.id.ivFanBase)?.apply {
            setImageResource(
                when (widgetInfo.code) {
                    WidgetType.Creativity_Fan3_22.code -> R.mipmap.img_widget_creativity_fan3_22_4
                    WidgetType.Creativity_Fan2_22.code -> R.mipmap.img_widget_creativity_fan2_22_4
                    else -> R.mipmap.img_widget_creativity_fan1_22_4
                }
            )
        }


        val widgetConfig = widgetInfo.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(widgetInfo.code)
        val widgetDefaultConfig = CreativityConfig.forWidgetCode(widgetInfo.code)
        val bg = tempView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        BackgroundColorApplier.applyBackground(context, bg, widgetConfig.backgroundColor) {
            bg.setImageResource(widgetDefaultConfig.backgroundColor.resId)
        }
        val alpha = widgetConfig.alpha
        // Alpha is set on the background ImageView itself, so it is baked into the captured bitmap
        // together with the fan base.
        ImageAlphaHelper.applyAlpha(bg, alpha)
        val widgetSize = WidgetHelper.getWidgetSize(context, widgetInfo)
        // The first two entries of the size array are passed as width and height, and the whole
        // temporary view is captured, not only bg.
        val bitmap = WidgetHelper.captureRoundedBitmap(tempView, widgetSize[0], widgetSize[1])

        val widgetRemoteViews = createRemoteViews(
            context, if (widgetInfo.code == WidgetType.Creativity_Fan3_22.code) {
                R.layout.layout_widget_creativity_fan_22_2
            } else {
                R.layout.layout_widget_creativity_fan_22_1
            }
        )

        widgetRemoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, bitmap)

        when (widgetInfo.code) {
            WidgetType.Creativity_Fan3_22.code -> {
                widgetRemoteViews.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan3_22_3)
                widgetRemoteViews.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan3_22_2)
            }
            WidgetType.Creativity_Fan2_22.code -> {
                widgetRemoteViews.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan2_22_3)
                widgetRemoteViews.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan2_22_2)
            }
            else -> {
                widgetRemoteViews.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan1_22_3)
                widgetRemoteViews.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan1_22_2)
            }
        }

        val toViews = createRemoteViews(context, R.layout.layout_widget_anim_container_22).apply {
            // Any children that the container layout declares are dropped, so widgetRemoteViews
            // becomes its only child.
            removeAllViews(R.id.flAnimationContainer)
            addView(R.id.flAnimationContainer, widgetRemoteViews)
        }

        widgetRemoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        // The outer container is sent with widgetRemoteViews nested inside it, rather than
        // widgetRemoteViews alone.
        appWidgetManager.updateAppWidget(appWidgetId, toViews)
    }

}
