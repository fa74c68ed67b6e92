/*
 * Draws a remaining-days-of-year widget. It inflates an ordinary view, fills in the day count,
 * renders the view to a bitmap sized for the widget and sets that bitmap as the RemoteViews
 * background image. onUpdate stores the context that refreshView needs, so refreshes triggered
 * later by DeviceStatusEvent on the main thread work only after the first update has run. Each
 * refresh also attaches a click intent to the root view and replaces the widget's views through
 * AppWidgetManager.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperWidgetUpdater
    (appWidgetId: Int,config: ConfigEntity) : BaseWidget(appWidgetId,config) {
    // Null until onUpdate runs, and refreshView silently does nothing while it is null.
    private var appContext: Context? = null
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,config: ConfigEntity
    ) {
        appContext = context
        refreshView()
    }

    /**
     * 刷新View(根据生成的View刷新RemoteViews)
     */
    private fun refreshView() {
        appContext?: return
        appContext?.let { context ->
            val inflate = LayoutInflater.from(context).inflate(R.layout.view_super_widget_weiniwu_46_1,null)
            inflate.findViewById<TextView>(R.id.tvLeftDay).text =
                MyAppWidgetHelper.getRemainingDaysOfYear().toString()
            val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_weiniwu_46_1)
            val widgetSize = WidgetHelper.getWidgetSize(context, widgetInfo)
            // The first two entries of the size array set the bitmap dimensions, so the image is
            // drawn at the size WidgetHelper reports for this widget.
            val bitmap = WidgetHelper.drawViewToBitmap(inflate, widgetSize[0], widgetSize[1])
            remoteViews.setImageViewBitmap(R.id.ivBg,bitmap)
            val intent = WidgetHelper.createWidgetIntent()
            remoteViews.setOnClickPendingIntent(
                R.id.rootView, PendingIntent.getActivity(
                    context, appWidgetId + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // updateAppWidget replaces the whole view set for this id, so every refresh sends the
            // full bitmap again.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        val changedList = event.changeList
        // Every matching entry triggers its own refresh, so a group repeated in one event redraws
        // the widget more than once.
        for (changeGroup in changedList) {
            if (changeGroup == StringDecoder.decode("")) {
                refreshView()
            }
        }
    }
}
