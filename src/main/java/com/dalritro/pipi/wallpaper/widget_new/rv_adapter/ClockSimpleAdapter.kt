/*
 * Renders a clock widget that can redraw both from onUpdate and from device-status events.
 * onUpdate saves the Context in widgetContext and calls refresh. The main-thread EventBus handler
 * calls refresh again when the event's changeList contains a given key, and refresh does nothing
 * until a Context has been saved. refresh parses the config with per-code fallbacks and picks one
 * of three layouts. It then colors the text, writes the date for every code except
 * Clock_Simple_42, sets the time format on textClock3, and captures the background into a bitmap
 * before pushing the views.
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DateFormatter
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class ClockSimpleAdapter(
    appWidgetId: Int,
    entity: ConfigEntity
) : BaseWidget(appWidgetId, entity, false) {

    /**
     * Null until the first onUpdate; refresh returns early while it is null.
     */
    private var widgetContext: Context? = null

    private fun refresh() {
        val info = widgetInfo
        val context = widgetContext ?: return
        val parsed = info.parseConfig(ClockCustomConfig::class.java)
        // A config that can't be parsed is replaced by the defaults for this widget code.
        val config = parsed ?: ClockCustomConfig.forWidgetCode(info.code)
        // Single fields fall back to this default copy even when parsing succeeded.
        val defaultCfg = ClockCustomConfig.forWidgetCode(info.code)

        // Clock_Simple_42 and Clock_Simple_44 each have their own layout; any other code, known or
        // not, gets the _22 layout.
        val layoutId = when (info.code) {
            WidgetType.Clock_Simple_42.code -> R.layout.layout_widget_clock_simple_42_1
            WidgetType.Clock_Simple_44.code -> R.layout.layout_widget_clock_simple_44_1
            else -> R.layout.layout_widget_clock_simple_22_1
        }
        val views = createRemoteViews(context, layoutId)

        // 文字颜色
        val textColor = (if (config.textColor.disable) defaultCfg.textColor else config.textColor).color
        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.textClock2, textColor)
        views.setTextColor(R.id.textClock3, textColor)
        views.setTextColor(R.id.textClock4, textColor)

        // text2 is colored and filled only for codes other than Clock_Simple_42.
        if (info.code != WidgetType.Clock_Simple_42.code) {
            views.setTextColor(R.id.text2, textColor)

            // Calendar.MONTH counts from zero, so one is added: March reads as 2 and becomes 3
            // before formatNumber. Month and day come from two separate getInstance calls, each
            // reading the current time.
            val month = DateFormatter.formatNumber(Calendar.getInstance().get(Calendar.MONTH) + 1)
            val day = DateFormatter.formatNumber(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            // The text is the month, then the decoded separator, then the day; the trailing empty
            // template adds nothing.
            views.setTextViewText(R.id.text2, "${month}${StringDecoder.decode("")}${day}${""}")
        }

        // 时间格式
        val timeFormat = if (config.is24HourFormat)
            StringDecoder.decode("")
        else
            StringDecoder.decode("")

        // The format chosen from is24HourFormat is passed by setter name to textClock3 in the
        // widget host.
        views.setCharSequence(
            R.id.textClock3,
            StringDecoder.decode(""), timeFormat
        )
        views.setCharSequence(
            R.id.textClock3,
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

        // The config's alpha goes into the capture, so the bitmap carries the transparency.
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
        AppWidgetManager.getInstance(context)
            .updateAppWidget(appWidgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Only events listing this key in changeList cause a redraw.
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
