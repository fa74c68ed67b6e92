/*
 * Renders a memorial-day home-screen widget. It inflates a preview layout off screen, fills it
 * from the widget's stored config, captures it as a rounded bitmap and sets that bitmap into
 * RemoteViews for AppWidgetManager. onUpdate stores the context and draws the first time; later
 * redraws come from DeviceStatusEvent posts handled on the main thread through EventBus.
 * refreshWidget does nothing until onUpdate has set the context, so onUpdate must run first. The
 * widget code picks both layouts: the listed 22 and 42 codes get their own layouts, and any other
 * code falls back to the 22 layouts.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemorialDayWidget(id: Int, lp: ConfigEntity) : BaseWidget(id, lp) {

    private val logic = MemorialDayViewLogic()
    /**
     * Set in onUpdate and read by refreshWidget, so event-driven redraws that arrive before the
     * first onUpdate are skipped.
     */
    private var appContext: Context? = null

    private fun refreshWidget() {
        val context = appContext ?: return
        // When no saved config parses, the default config for this widget code is used instead.
        val config = widgetInfo.parseConfig(MemorialDayConfig::class.java)
            ?: MemorialDayConfig.createForCode(widgetInfo.code)
        // A separate default copy is built so updateBackground can receive both the user config
        // and the defaults.
        val defaultConfig = MemorialDayConfig.createForCode(widgetInfo.code)

        // The view is inflated with a null parent because it is only drawn to a bitmap and never
        // attached to a window.
        val previewView =
            LayoutInflater.from(context).inflate(
                when (widgetInfo.code) {
                    WidgetType.Memorial_Love_22.code, WidgetType.Memorial_Cute_Rabbit_22.code -> {
                        R.layout.view_widget_memorial_day_custom_22_1
                    }
                    WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Love_42.code, WidgetType.Memorial_Birthday_42.code -> {
                        R.layout.view_widget_memorial_day_custom_42_1
                    }
                    else -> {
                        R.layout.view_widget_memorial_day_custom_22_1
                    }
                },
                null
            )
        //按配置填充预览视图
        logic.updateText(previewView, context, config)
        // All four passes read the same config, so text, background, text colour and background
        // alpha in the preview match the saved settings.
        logic.updateBackground(previewView, context, config, defaultConfig)
        logic.updateTextColor(previewView, context, config)
        logic.updateBackgroundAlpha(previewView, context, config)

        // The bitmap holds the whole widget's visuals; the host layout below only displays it.
        val bitmap = WidgetHelper.captureRoundedViewBitmap(previewView, widgetInfo)

        // The host layout uses the same grouping of codes as the preview, so a 42 preview lands in
        // a 42 host layout.
        val view = createRemoteViews(context, when (widgetInfo.code) {
            WidgetType.Memorial_Love_22.code, WidgetType.Memorial_Cute_Rabbit_22.code -> {
                R.layout.layout_widget_custom_remote_temple_22
            }           //22
            WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Love_42.code, WidgetType.Memorial_Birthday_42.code -> {
                R.layout.layout_widget_custom_remote_temple_42
            }           //42
            else -> {
                R.layout.layout_widget_custom_remote_temple_22
            }
        })
        // Puts the rendered preview into the bg ImageView as one image.
        view.setImageViewBitmap(R.id.bg, bitmap)

        //点击事件
        view.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        // Pushes the new views for this widget id, replacing what the launcher showed before.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, view)
    }

    /**
     * 此widget更新依据什么
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(uq: DeviceStatusEvent) {
        // Each changeList entry is checked on its own, so every matching entry triggers a full
        // redraw.
        uq.changeList.forEach {
            //添加此widget更新源
            when (it) {
                StringDecoder.decode("") -> {
                    refreshWidget()
                }

            }
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        kp: WidgetIdSet,
        lp: ConfigEntity
    ) {
        // The context is kept so that later event-driven refreshes can inflate views and reach
        // AppWidgetManager.
        appContext = context
        refreshWidget()
    }
}
