/*
 * Renders the student calendar widget by inflating an ordinary view, filling it through
 * CalendarStudentViewLogic, drawing it to a bitmap and pushing that bitmap into RemoteViews.
 * onUpdate inflates the view and keeps it, and updateWidget does nothing until that has happened.
 * Device status events, handled on the main thread, trigger the same redraw.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentCalendarWidget(
    appWidgetId: Int,
    config: ConfigEntity
) : BaseWidget(appWidgetId, config) {
    private val viewLogic = CalendarStudentViewLogic()
    private var view: View? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Only a change list that holds this decoded key triggers a redraw; other status changes
        // are ignored.
        if (event.changeList.contains(StringDecoder.decode(""))) {
            updateWidget()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: WidgetIdSet,
        config: ConfigEntity
    ) {
        // Picks the layout for the inflated view; any unknown code falls back to the 2x2 one.
        val layoutId = when (widgetInfo.code) {
            WidgetType.Calender_Student_22.code -> R.layout.view_widget_student_calendar_22
            WidgetType.Calender_Student_42.code -> R.layout.view_widget_student_calendar_42
            else -> {R.layout.view_widget_student_calendar_22}
        }
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        viewLogic.collectTextViews(view)
        this.view = view
        updateWidget()
    }

    private fun updateWidget() {
        // Returns silently if onUpdate has not yet inflated the view.
        val view = view ?: return
        val context = view.context
        val widgetInfo = widgetInfo
        // A config that cannot be parsed falls back to the defaults from
        // StudentCalendarConfig.create().
        val config = widgetInfo.parseConfig(StudentCalendarConfig::class.java) ?: StudentCalendarConfig.create()

        // The RemoteViews layout is chosen separately from the inflated one and uses the same 2x2
        // fallback.
        val layoutId = when (widgetInfo.code) {
            WidgetType.Calender_Student_22.code -> R.layout.layout_widget_student_calendar_22
            WidgetType.Calender_Student_42.code -> R.layout.layout_widget_student_calendar_42
            else -> {R.layout.layout_widget_student_calendar_22}
        }

        val remoteViews = createRemoteViews(context, layoutId)
        viewLogic.setBackgroundImage(context, view, config, widgetInfo)
        viewLogic.setTexts(view, widgetInfo)
        // The default config's text color is passed alongside the chosen one.
        viewLogic.updateTextColor(view, config.textColor, StudentCalendarConfig.create().textColor)

        val rect = WidgetHelper.getWidgetSize(context, widgetInfo)
        // The first two entries returned by getWidgetSize give the bitmap's size.
        val bitmap = WidgetHelper.drawViewToBitmap(view, rect[0], rect[1])

        val finalColor = resolveColor(config.textColor)
        // The clock views get their color directly on the RemoteViews rather than through the
        // drawn bitmap.
        remoteViews.setTextColor(R.id.textClock1, finalColor)
        remoteViews.setTextColor(R.id.textClock2, finalColor)

        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    private fun resolveColor(bean: ColorBean): Int {
        // 颜色被禁用时使用黑色
        return if (bean.disable) Color.BLACK else bean.color
    }
}
