/*
 * Builds a clock widget in one pass inside onUpdate. Unlike the adapters that keep a Context, it
 * has no event subscription, so it redraws only when onUpdate is called. It parses the entity's
 * config into a ClockCustomConfig, falling back to per-code defaults. It then picks the _42 layout
 * for Clock_Kulomi_42 and the _22 layout otherwise, colors the text views and sets the time format
 * on textClock1. Last, it renders the background bitmap, attaches the click intent and pushes the
 * views through the manager passed in.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class ClockKulomiAdapter(
    appWidgetId: Int,
    entity: ConfigEntity
) : BaseWidget(appWidgetId, entity, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        config: ConfigEntity,
    ) {
        val info = config
        val parsed = info.parseConfig(ClockCustomConfig::class.java)
        // From here on this local hides the ConfigEntity parameter: config is the parsed
        // ClockCustomConfig and info is the entity.
        val config = parsed ?: ClockCustomConfig.forWidgetCode(info.code)
        // Kept apart from config so a disabled text color or a missing background preset can fall
        // back field by field.
        val defaultCfg = ClockCustomConfig.forWidgetCode(info.code)

        val layoutId = when (info.code) {
            WidgetType.Clock_Kulomi_42.code -> R.layout.layout_widget_clock_kulomi_42_1
            else -> R.layout.layout_widget_clock_kulomi_22_1
        }
        val views = createRemoteViews(
            context, layoutId
        )

        // 文字颜色
        val textColor = (if (config.textColor.disable) defaultCfg.textColor else config.textColor).color
        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.text1, textColor)
        views.setTextColor(R.id.text2, textColor)

        // The extra views are colored only for Clock_Kulomi_42, matching the layout chosen above;
        // other codes color just three views.
        if (info.code == WidgetType.Clock_Kulomi_42.code) {
            views.setTextColor(R.id.textClock2, textColor)
            views.setTextColor(R.id.textClock3, textColor)
            views.setTextColor(R.id.text3, textColor)
        }

        // 时间格式
        val timeFormat = if (config.is24HourFormat)
            StringDecoder.decode("")
        else
            StringDecoder.decode("")

        // setCharSequence calls the named CharSequence setter on textClock1 inside the widget
        // host, so the format chosen from is24HourFormat takes effect there.
        views.setCharSequence(
            R.id.textClock1,
            StringDecoder.decode(""), timeFormat
        )
        views.setCharSequence(
            R.id.textClock1,
            StringDecoder.decode(""), timeFormat
        )

        // 设置背景图
        val layoutParams = WidgetHelper.createLayoutParams(context, info)
        val backgroundView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            this.layoutParams = layoutParams
        }

        BackgroundColorApplier.applyBackground(
            context,
            backgroundView,
            config.backgroundColor,
            onPresetMissing = {
                backgroundView.setImageResource(defaultCfg.backgroundColor.resId)
            }
        )

        // alpha is passed into the capture, so the transparency ends up in the bitmap itself, not
        // on the RemoteViews.
        views.setImageViewBitmap(
            com.wallpaper.sxbz.R.id.ivBg,
            WidgetHelper.captureRoundedBitmap(
                v = backgroundView,
                width = layoutParams.width,
                height = layoutParams.height,
                alpha = config.alpha
            )
        )

        views.setOnClickPendingIntent(
            com.wallpaper.sxbz.R.id.rootView,
            createPendingIntent(context, appWidgetId)
        )

        // Only this adapter's appWidgetId is updated; the ids in appWidgetIds aren't used here.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
