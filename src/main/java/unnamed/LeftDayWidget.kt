/*
 * Shows how many days are left in the year. The text is set in an off-screen layout, drawn to a
 * bitmap at the widget's size, and set as the widget's image, and tapping the root opens the
 * widget intent. The widget redraws on onUpdate and whenever a device status event lists the
 * matching key.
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

class LeftDayWidget(widgetId: Int, config: ConfigEntity) : BaseWidget(widgetId, config) {

    private var appContext: Context? = null

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetIds: WidgetIdSet, config: ConfigEntity) {
        appContext = context
        updateWidget()
    }

    private fun updateWidget() {
        val context = appContext ?: return

        val previewView = LayoutInflater.from(context).inflate(R.layout.view_super_widget_mianchaodahai_46_1, null)
        // A decoded prefix comes first, directly followed by the remaining-day count.
        previewView.findViewById<TextView>(R.id.tvLeftDay).text = "${StringDecoder.decode("")}${MyAppWidgetHelper.getRemainingDaysOfYear()}"

        val views = createRemoteViews(context, R.layout.layout_super_widget_mianchaodahai_46_1)
        // Index 0 is passed as the width and index 1 as the height.
        val size = WidgetHelper.getWidgetSize(context, widgetInfo)
        views.setImageViewBitmap(R.id.ivBg, WidgetHelper.drawViewToBitmap(previewView, size[0], size[1]))
        views.setOnClickPendingIntent(R.id.rootView, PendingIntent.getActivity(context, appWidgetId + 1000, WidgetHelper.createWidgetIntent(), PendingIntent.FLAG_UPDATE_CURRENT))

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Each matching entry triggers its own redraw, so a repeated key redraws more than once.
        for (status in event.changeList) {
            if (status == StringDecoder.decode("")) {
                updateWidget()
            }
        }
    }
}
