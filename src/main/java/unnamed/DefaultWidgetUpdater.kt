/*
 * Renders a default widget. It picks a layout by the config's category and makes the whole root
 * view open AppWidgetSelectAct for this widget id and category. It then pushes the result through
 * updateWidget.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

class DefaultWidgetUpdater
    (appWidgetId: Int,config: ConfigEntity) :
    BaseWidget(appWidgetId,config, false) {
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: WidgetIdSet,config: ConfigEntity
    ) {
        // The category is compared against decoded strings in order, and a category that matches
        // none of them falls back to the new_widget_default_2_2 layout.
        val layout = when (config.category) {
            StringDecoder.decode("") -> R.layout.new_widget_default_4_2
            StringDecoder.decode("") -> R.layout.new_widget_default_4_4
            StringDecoder.decode("") -> R.layout.new_widget_default_4_6
            StringDecoder.decode("") -> R.layout.new_widget_default_2_1
            StringDecoder.decode("") -> R.layout.new_widget_default_1_2
            else -> R.layout.new_widget_default_2_2
        }
        val remoteViews = createRemoteViews(context, layout)
        val intent = AppWidgetSelectAct.newIntent(context, appWidgetId,config.category)
        // Offsetting the request code by the widget id gives each widget its own PendingIntent (id
        // 7 uses 1007), so FLAG_UPDATE_CURRENT replaces only this widget's extras.
        remoteViews.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getActivity(
                context, appWidgetId + 1000,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        updateWidget(context, remoteViews)
    }
}
