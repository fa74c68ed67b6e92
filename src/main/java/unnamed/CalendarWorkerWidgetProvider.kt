/*
 * Renders a worker-calendar home-screen widget by inflating an ordinary layout and styling it
 * through a shared CalendarWorkerViewLogic. It then draws that layout into a bitmap sized for the
 * widget and pushes the bitmap to AppWidgetManager inside RemoteViews. The widget code chooses a
 * small or a large layout. Both paths run in the same order: inflate, collect text views, parse
 * config, style, draw, attach the click intent, update. The last inflated view is kept so that a
 * later EventBus status event can redraw the widget using that view's Context.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CalendarWorkerWidgetProvider(appWidgetId: Int, widgetInfo: ConfigEntity) :
    BaseWidget(appWidgetId, widgetInfo) {

    /**
     * Last inflated layout. It stays null until the first update, and while it is null the event
     * handler returns without redrawing.
     */
    private var currentView: View? = null
    private val viewLogic = CalendarWorkerViewLogic()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        widgetInfo: ConfigEntity
    ) {
        // 根据 code 决定小/大布局
        val isLarge = widgetInfo.code == WidgetType.Calendar_Worker_42.code
        // Only Calendar_Worker_42 takes the large path; every other code, including unknown ones,
        // falls back to the small layout.
        if (isLarge) {
            updateLargeWidget(context, appWidgetManager, widgetInfo)
        } else {
            updateSmallWidget(context, appWidgetManager, widgetInfo)
        }
    }

    // ===== 小卡片 2x2 =====
    private fun updateSmallWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: ConfigEntity
    ) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because it is only drawn offscreen into a bitmap and never
        // attached to a window.
        val bgView = inflater.inflate(R.layout.view_widget_worker_calendar_22, null)

        viewLogic.collectTextViews(bgView)

        // Reads the constructor's widgetInfo rather than the parameter. A null parse result falls
        // back to the default config.
        val workerConfig = this.widgetInfo.parseConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()

        viewLogic.updateBackgroundAndLayout(context, bgView)
        // Receives both the configured text color and the default one.
        viewLogic.updateTextColor(bgView, this.widgetInfo, workerConfig.textColor, WorkerCalendarConfig.createDefault().textColor)

        currentView = bgView

        val rv = createRemoteViews(context, R.layout.layout_widget_worker_calendar_22)

        val (width, height) = WidgetHelper.getWidgetSize(context, widgetInfo)
        val bitmap = WidgetHelper.drawViewToBitmap(bgView, width, height)

        // The two clocks are colored on the RemoteViews itself, using the same configured
        // ColorBean as the drawn text.
        val textColor = resolveTextColor(workerConfig.textColor)
        rv.setTextColor(R.id.textClock1, textColor)
        rv.setTextColor(R.id.textClock2, textColor)

        rv.setImageViewBitmap(R.id.ivBg, bitmap)

        val pendingIntent = createPendingIntent(context, appWidgetId)
        rv.setOnClickPendingIntent(R.id.rootView, pendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    // ===== 大卡片 4x2 =====
    private fun updateLargeWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: ConfigEntity
    ) {
        val inflater = LayoutInflater.from(context)
        val bgView = inflater.inflate(R.layout.view_widget_worker_calendar_42, null)

        viewLogic.collectTextViews(bgView)

        val workerConfig = this.widgetInfo.parseConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()

        // The large layout gets day labels instead of the background/layout pass, and its clocks
        // are not recolored.
        viewLogic.updateDayLabels(context, bgView)

        viewLogic.updateTextColor(bgView, this.widgetInfo, workerConfig.textColor, WorkerCalendarConfig.createDefault().textColor)

        currentView = bgView

        val rv = createRemoteViews(context, R.layout.layout_widget_worker_calendar_42)

        val (width, height) = WidgetHelper.getWidgetSize(context, widgetInfo)
        val bitmap = WidgetHelper.drawViewToBitmap(bgView, width, height)
        rv.setImageViewBitmap(R.id.ivBg, bitmap)

        val pendingIntent = createPendingIntent(context, appWidgetId)
        rv.setOnClickPendingIntent(R.id.rootView, pendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    /** 颜色转换 */
    private fun resolveTextColor(colorBean: ColorBean): Int {

        // A disabled color always means black. For example, disable=true with a red color still
        // yields Color.BLACK.
        return if (colorBean.disable) {
            Color.BLACK
        } else {
            colorBean.color
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Redraws only when the change list holds the decoded key; any other status change is
        // ignored.
        if (event.changeList.contains(StringDecoder.decode(""))) {
            val ctx = currentView?.context ?: return
            val appWidgetManager = AppWidgetManager.getInstance(ctx)

            // Makes the same size choice as onUpdate, reusing the stored widgetInfo.
            if (widgetInfo.code == WidgetType.Calendar_Worker_42.code) {
                updateLargeWidget(ctx, appWidgetManager, widgetInfo)
            } else {
                updateSmallWidget(ctx, appWidgetManager, widgetInfo)
            }
        }
    }
}
