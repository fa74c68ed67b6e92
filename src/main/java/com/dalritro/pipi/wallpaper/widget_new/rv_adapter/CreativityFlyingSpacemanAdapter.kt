/*
 * Renders the flying spaceman widget. The configured background and alpha are applied to a generic
 * template view offscreen, and that view is captured as a rounded bitmap. The bitmap is set as the
 * bg image of the spaceman layout. The rootView click intent is attached before the views are sent
 * to the host.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ImageAlphaHelper
import unnamed.ConfigEntity
import unnamed.WidgetIdSet

class CreativityFlyingSpacemanAdapter(appWidgetId: Int, widgetInfo: ConfigEntity) : BaseWidget(appWidgetId, widgetInfo, false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, viewSize: WidgetIdSet, widgetInfo: ConfigEntity) {
        val tempView = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)

        // When no saved config can be parsed, the defaults for this code replace the whole config.
        val widgetConfig = widgetInfo.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(widgetInfo.code)
        val widgetDefaultConfig = CreativityConfig.forWidgetCode(widgetInfo.code)
        val bg = tempView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        BackgroundColorApplier.applyBackground(context, bg, widgetConfig.backgroundColor) {
            bg.setImageResource(widgetDefaultConfig.backgroundColor.resId)
        }
        val alpha = widgetConfig.alpha
        // Alpha is applied to the ImageView before capture, so it becomes part of the bitmap and
        // is not set on RemoteViews.
        ImageAlphaHelper.applyAlpha(bg, alpha)

        val widgetRemoteViews = createRemoteViews(context, R.layout.layout_widget_creativity_flying_spaceman_22_1)
        // The template is captured only after its background and alpha are final, because later
        // changes to the view would not reach the bitmap.
        widgetRemoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, WidgetHelper.captureRoundedViewBitmap(tempView, widgetInfo))
        widgetRemoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, widgetRemoteViews)
    }

}
