/*
 * Renders the Vitality clock widget into RemoteViews and sends them to the host in one onUpdate
 * pass. The saved config is parsed, and the defaults for this code stand in when parsing gives
 * null. Text color, the weekday image and a text clock property are set on the views. The
 * background is drawn on an offscreen ImageView and flattened into a rounded bitmap before the
 * click intent is set and updateAppWidget is called.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import java.util.Calendar
import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.StringDecoder
import unnamed.ConfigEntity
import unnamed.WidgetIdSet

/**
 * 功能模块说明：时钟小部件-活力
 */
class ClockVitalityAdapter(appWidgetId: Int, widgetInfo: ConfigEntity) : BaseWidget(appWidgetId, widgetInfo, false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, viewSize: WidgetIdSet, widgetInfo: ConfigEntity) {

        // A null parse result replaces the whole config with the defaults for this code.
        val widgetConfig = widgetInfo.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(widgetInfo.code)
        val widgetDefaultConfig = ClockCustomConfig.forWidgetCode(widgetInfo.code)
        // Only the exact 42 code picks the 42 layout; every other code, the 22 code included, gets
        // the 22 layout.
        val layoutId = if (widgetInfo.code == WidgetType.Clock_Vitality_42.code) {
            R.layout.layout_widget_clock_vitality_42_1
        } else {
            R.layout.layout_widget_clock_vitality_22_1
        }
        val widgetRemoteViews = createRemoteViews(context, layoutId)

        // A disabled text color falls back to the default entry, and .color is read from whichever
        // entry was chosen.
        val color = if (widgetConfig.textColor.disable) {
            widgetDefaultConfig.textColor
        } else {
            widgetConfig.textColor
        }.color

        widgetRemoteViews.setTextColor(R.id.textClock1, color)
        widgetRemoteViews.setTextColor(R.id.textClock2, color)
        widgetRemoteViews.setTextColor(R.id.textClock3, color)

        if (widgetInfo.code == WidgetType.Clock_Vitality_22.code) {
            widgetRemoteViews.setTextColor(R.id.textClock3, color)
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Tuesday the resource name
        // ends in 3.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val resourceId = context.resources.getIdentifier(StringDecoder.decode("") + dayOfWeek, StringDecoder.decode(""), context.packageName)
        // getIdentifier returns 0 when no resource matches, and then the weekday image keeps
        // whatever the layout gives it.
        if (resourceId != 0) {
            widgetRemoteViews.setImageViewResource(R.id.ivWeekDay, resourceId)
        }
        // 此处判断的是基类持有的小部件信息
        val textClock12or24 = if (this.widgetInfo.code == WidgetType.Clock_Vitality_22.code) {
            StringDecoder.decode(if (widgetConfig.is24HourFormat) "" else "")
        } else {
            StringDecoder.decode(if (widgetConfig.is24HourFormat) "" else "")
        }
        widgetRemoteViews.setCharSequence(R.id.textClock2, StringDecoder.decode(""), textClock12or24)
        widgetRemoteViews.setCharSequence(R.id.textClock2, StringDecoder.decode(""), textClock12or24)

        //设置背景
        val lp = WidgetHelper.createLayoutParams(context, widgetInfo)
        // This view is never attached to a window; it is only drawn into the bitmap below, at the
        // size held in lp.
        val tempImageView = AppCompatImageView(context)
        tempImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        tempImageView.layoutParams = lp
        BackgroundColorApplier.applyBackground(context, tempImageView, widgetConfig.backgroundColor) {
            tempImageView.setImageResource(widgetDefaultConfig.backgroundColor.resId)
        }

        // The configured alpha is applied at capture time, not on the view itself.
        val bg = WidgetHelper.captureRoundedBitmap(tempImageView, lp.width, lp.height, alpha = widgetConfig.alpha)
        widgetRemoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.ivBg, bg)

        widgetRemoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, widgetRemoteViews)
    }

}
