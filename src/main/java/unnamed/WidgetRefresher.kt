/*
 * Stores the latest time-widget info and, each time it is replaced, rebuilds every placed
 * AppIconWidget. Refresh intents are recognised by a boolean extra stored under extraKey.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.widget.AppIconWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * <br>类描述：刷新小组件
 */
object WidgetRefresher {
    @JvmField
    val extraKey = StringDecoder.decode("");

    /**
     * This stays null until updateTimeWidgetsInfo first runs, because the private setter allows
     * writes only inside this object.
     */
    var timeWidgetsInfo: TimeWidgetsInfo? = null
        private set

    fun updateTimeWidgetsInfo(timeWidgetsInfo: TimeWidgetsInfo) {
        this.timeWidgetsInfo = timeWidgetsInfo
        refreshAllWidgets()
    }

    private fun refreshAllWidgets() {
        val application = MainApplication.getInstance()
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                application,
                AppIconWidget::class.java
            )
        )
        // A null result skips the work, and an empty array simply runs no iterations.
        if (appWidgetIds != null) {
            for (widgetId in appWidgetIds) {
                // Each id gets a fresh WidgetBean whose code is set before it is handed to
                // AppLaunchHelper.
                val widget = WidgetBean(widgetId)
                widget.code = StringDecoder.decode("")
                AppLaunchHelper.refreshWidget(application, widgetId, widget)
            }
        }
    }

    fun isRefreshIntent(intent: Intent): Boolean {
        // The default is false, so an intent without the extra is never treated as a refresh.
        return intent.getBooleanExtra(extraKey, false)
    }
}
