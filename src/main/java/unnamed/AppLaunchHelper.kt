/*
 * Keeps each home-screen widget's chosen template as Gson JSON in the default SPUtils store, keyed
 * by widget id, and renders it through WidgetRemoteViewsFactory. A template reaches a widget
 * either directly through addWidgetAt or through requestPin, whose system callback broadcast
 * carries the template for onPinned. WidgetService drives recordTick every second, and once a
 * minute every stored template is rendered again. init must run first, because recordTick does
 * nothing without the Application.
 */
package unnamed

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.App21Widget
import com.dalritro.pipi.wallpaper.widget.App22Widget
import com.dalritro.pipi.wallpaper.widget.App42Widget
import com.dalritro.pipi.wallpaper.widget.App44Widget
import com.dalritro.pipi.wallpaper.widget.AppHotListWidget
import com.dalritro.pipi.wallpaper.widget.AppIconWidget
import com.dalritro.pipi.wallpaper.widget.AppMoodWidget
import com.dalritro.pipi.wallpaper.widget.AppWeekWidget
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * 模板小组件引擎：记住每个桌面小组件选用的模板（WidgetBean），
 * 由 WidgetRemoteViewsFactory 生成 RemoteViews 并推送到 AppWidgetManager；
 * 也负责小组件点击拉起应用时的启动标记。
 */
object AppLaunchHelper {

    /**
     * A boolean extra that only getLaunchIntent sets, so hasLaunchFlag reads false for ordinary
     * launches and for a null intent.
     */
    private const val LAUNCH_FLAG = "widget_launch"
    /**
     * Prefix of the per-widget preference key; widget id 37 is stored under widget_bean_37.
     */
    private const val BEAN_KEY = "widget_bean_"
    /**
     * Extra that carries a template's JSON through the pin-callback broadcast to onPinned.
     */
    private const val PINNED_BEAN = "widget_pinned_bean"

    /**
     * Set by init; until then recordTick returns at once.
     */
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    /** 由桌面小组件拉起应用 */
    fun hasLaunchFlag(intent: Intent?): Boolean = intent?.getBooleanExtra(LAUNCH_FLAG, false) ?: false

    fun getLaunchIntent(context: Context): Intent =
        Intent(context, MyLauncherActivity::class.java).apply {
            putExtra(LAUNCH_FLAG, true)
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as a
            // widget or a service.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    fun onWidgetEnabled(context: Context) {
        try {
            // If startService throws, the failure is only logged.
            context.startService(Intent(context, WidgetService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 桌面小组件刷新：用它已选的模板，没有则用尺寸默认样式 */
    fun updateWidget(context: Context, bean: WidgetBean) {
        // A stored template for this widget id wins over the passed bean. The passed bean is
        // rendered only when nothing is stored, and it is not saved.
        val saved = loadBean(bean.appWidgetId) ?: bean
        WidgetRemoteViewsFactory.createRemoteViews(context, saved).render()
    }

    fun refreshWidget(context: Context, appWidgetId: Int, bean: WidgetBean) {
        // Renders the given bean under this id without storing it. The minute refresh in
        // recordTick later shows whatever is stored for the id, or skips the id if nothing is
        // stored.
        bean.appWidgetId = appWidgetId
        WidgetRemoteViewsFactory.createRemoteViews(context, bean).render()
    }

    /** 把模板放到已在桌面上的小组件（appWidgetId）上 */
    fun addWidgetAt(context: Context, appWidgetId: Int, bean: WidgetBean) {
        bean.appWidgetId = appWidgetId
        // Stored before rendering, so updateWidget finds and renders this same bean; a second call
        // for the same id overwrites the first.
        SPUtils.getInstance().put(BEAN_KEY + appWidgetId, GsonUtils.toJson(bean))
        updateWidget(context, bean)
    }

    fun removeWidget(context: Context, appWidgetId: Int) {
        // Only forgets the stored template; nothing is re-rendered, and later refreshes skip this
        // id.
        SPUtils.getInstance().remove(BEAN_KEY + appWidgetId)
    }

    /** 请求把模板尺寸对应的小组件固定到桌面；callback 收到 1（已请求）或 0 */
    fun requestPin(context: Context, bean: WidgetBean, callback: ResultCallback3<Int>?) {
        val manager = AppWidgetManager.getInstance(context)
        // Columns and rows are joined as text: colNum 4 and rowNum 2 give 42 and App42Widget. A
        // size without its own provider, such as 3 by 3, falls to App22Widget.
        val provider = when ("${bean.colNum}${bean.rowNum}") {
            "21" -> App21Widget::class.java
            "42" -> App42Widget::class.java
            "44" -> App44Widget::class.java
            else -> App22Widget::class.java
        }
        // Below Android O, or when the launcher cannot pin, requestPinAppWidget is never called
        // and requested is false. True only means the request was handed over, not that a widget
        // was placed.
        val requested = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.isRequestPinAppWidgetSupported &&
                manager.requestPinAppWidget(ComponentName(context, provider), null, pinnedCallback(context, provider, bean))
        // Answered at once; the new widget's id arrives later, through onPinned.
        callback?.call(if (requested) 1 else 0)
    }

    /** 桌面放好小组件后系统回调（带新 appWidgetId）到该尺寸的 Provider，由 [onPinned] 把模板连到新小组件上 */
    private fun pinnedCallback(context: Context, provider: Class<*>, bean: WidgetBean): PendingIntent {
        val intent = Intent(context, provider).putExtra(PINNED_BEAN, GsonUtils.toJson(bean))
        // The system adds EXTRA_APPWIDGET_ID to this intent, so on Android S and later the
        // PendingIntent must be mutable.
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // The request code is the hash of the provider's class name, so there is one PendingIntent
        // per size. FLAG_UPDATE_CURRENT replaces its extras, so a newer request for the same size
        // carries the newer template.
        return PendingIntent.getBroadcast(context, provider.name.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or mutable)
    }

    fun onPinned(context: Context, intent: Intent) {
        val json = intent.getStringExtra(PINNED_BEAN) ?: return
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Without a valid widget id, nothing is stored or rendered.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        addWidgetAt(context, appWidgetId, GsonUtils.fromJson(json, WidgetBean::class.java))
    }

    /** WidgetService 每秒一次：每分钟刷新一次桌面上的模板小组件 */
    fun recordTick(tick: Int) {
        val context = application ?: return
        // Passes once every 60 ticks: tick 120 refreshes, tick 121 does not, and tick 0 also
        // refreshes.
        if (tick % 60 != 0) return
        val manager = AppWidgetManager.getInstance(context)
        // Only ids that have a stored template are rendered; other widgets of these eight
        // providers are not touched here.
        listOf(
            App21Widget::class.java, App22Widget::class.java, App42Widget::class.java, App44Widget::class.java,
            AppIconWidget::class.java, AppWeekWidget::class.java, AppHotListWidget::class.java, AppMoodWidget::class.java
        ).forEach { provider ->
            manager.getAppWidgetIds(ComponentName(context, provider))?.forEach { id ->
                loadBean(id)?.let { updateWidget(context, it) }
            }
        }
    }

    private fun loadBean(appWidgetId: Int): WidgetBean? {
        val json = SPUtils.getInstance().getString(BEAN_KEY + appWidgetId)
        // A missing or empty entry means this id has no template.
        if (json.isNullOrEmpty()) return null
        return GsonUtils.fromJson(json, WidgetBean::class.java)
    }
}
