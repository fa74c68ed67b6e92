/*
 * Renders a calendar home-screen widget into RemoteViews and hands it to AppWidgetManager.
 * onUpdate stores the Context in widgetContext and then calls refresh. The EventBus handler
 * onDeviceStatusChangeMsg also calls refresh, on the main thread, so refresh can only draw after
 * onUpdate has stored a Context. refresh reads the saved config, falling back to per-code
 * defaults, and picks a layout by widget code. It then fills the weekday and lunar text, colors
 * the text, draws an off-screen background view into a bitmap and attaches the click intent.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class CalendarRegularAdapter(
    appWidgetId: Int,
    entity: ConfigEntity
) : BaseWidget(appWidgetId, entity, false) {

    /**
     * Set by onUpdate and read by refresh; while it is still null, refresh returns at once, so
     * events that arrive before the first onUpdate redraw nothing.
     */
    private var widgetContext: Context? = null

    private fun refresh() {
        val info = widgetInfo
        val context = widgetContext ?: return
        // When the stored config can't be parsed into a CalendarCustomConfig, the defaults for
        // this widget code stand in for the whole config.
        val config = info.parseConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.forWidgetCode(info.code)
        // A separate default copy is needed even when parsing succeeds, because single fields (a
        // disabled text color, a missing background preset) fall back to it one by one.
        val defaultCfg = CalendarCustomConfig.forWidgetCode(info.code)

        // Only Calendar_Regular_1 gets the red layout; every other code, including unknown ones,
        // gets the clouds layout.
        val layoutId = if (info.code == WidgetType.Calendar_Regular_1.code)
            R.layout.layout_widget_non_mainstream_red_22
        else
            R.layout.layout_widget_cute_clouds_22     // 可爱云朵风

        val views = createRemoteViews(
            context, layoutId
        )

        views.setTextViewText(R.id.textClock2, WidgetHelper.getWeekdayName())
        views.setTextViewText(R.id.textClock4, MyAppWidgetHelper.getLunarDate())

        // 颜色被禁用时使用默认配置的文字颜色
        val textColor = (if (config.textColor.disable) defaultCfg.textColor else config.textColor).color

        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.textClock2, textColor)
        views.setTextColor(R.id.textClock3, textColor)
        views.setTextColor(R.id.textClock4, textColor)

        // 设置背景图
        val layoutParams = WidgetHelper.createLayoutParams(context, info)
        // RemoteViews can't carry this view, so it is never attached; it is sized with the
        // widget's layout params only to be drawn into a bitmap below.
        val backgroundView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            this.layoutParams = layoutParams
        }

        // If the configured background names a preset that can't be found, the default config's
        // background resource is drawn instead.
        BackgroundColorApplier.applyBackground(
            context,
            backgroundView,
            config.backgroundColor,
            onPresetMissing = {
                backgroundView.setImageResource(defaultCfg.backgroundColor.resId)
            }
        )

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

        // The manager is fetched here because refresh also runs from the event handler, which has
        // no manager argument.
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetManager.updateAppWidget(appWidgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Events whose changeList lacks this key are ignored and leave the widget as it is.
        if (event.changeList.contains(StringDecoder.decode(""))) {
            refresh()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        config: ConfigEntity,
    ) {
        widgetContext = context
        refresh()
    }
}
