/*
 * Renders a home-screen widget. It inflates a layout, binds it and any cached weather, draws it
 * into a bitmap and pushes that bitmap with click intents through RemoteViews. onUpdate stores the
 * context, renders once and submits a weather query. The query's listener re-renders for this
 * widget id. EventBus device-status events also trigger a re-render on the main thread.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimpleWidgetProvider(widgetId: Int, config: ConfigEntity) : BaseWidget(widgetId, config) {

    private val widgetRenderer = SimpleMoonNightBinder()

    private var appContext: Context? = null

    private fun updateWidgetViews() {
        // Returns early until onUpdate has stored a context, so callbacks that arrive before it do
        // nothing.
        val ctx = appContext ?: return
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_super_widget_simple_moonnight_46_1, null)
        widgetRenderer.bindView(view)
        // Weather is bound only if the manager already holds a result for this widget; otherwise
        // the view renders without it.
        WeatherQueryManager.getInstance().getResult(appWidgetId)?.let { weatherResult ->
            widgetRenderer.bindWeather(view, weatherResult)
        }
        val rv = createRemoteViews(ctx, R.layout.layout_super_widget_simple_moonnight_46_1)
        // The inflated view is drawn into a bitmap and set on ivBg, so the widget shows it as one
        // image.
        val bitmap = WidgetHelper.captureViewBitmap(view, widgetInfo)
        rv.setImageViewBitmap(R.id.ivBg, bitmap)

        WidgetHelper.apply {
            setClickIntent(rv, ctx, R.id.ivTel, appWidgetId, createUriDataIntent())
            setClickIntent(rv, ctx, R.id.ivSms, appWidgetId, createDataIntent())
            setClickIntent(rv, ctx, R.id.ivWechat, appWidgetId, createComponentIntent())
            setClickIntent(rv, ctx, R.id.ivAlipay, appWidgetId, createUriIntent())
            setClickIntent(rv, ctx, R.id.ivWangyiyun, appWidgetId, createLaunchIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage))
            setClickIntent(rv, ctx, R.id.ivKuaishou, appWidgetId, createLaunchIntent(AppEnum.KUAI_SHOU.appPackage))
            setClickIntent(rv, ctx, R.id.ivDouyin, appWidgetId, createLaunchIntent(AppEnum.DOU_YIN.appPackage))
            // Passes appWidgetId + 1000 instead of appWidgetId, for example 1007 for widget 7, so
            // the root click uses a different value from the icon clicks above.
            setClickIntent(rv, ctx, R.id.rootView, appWidgetId + 1000, createWidgetIntent())
        }

        AppWidgetManager.getInstance(ctx).updateAppWidget(appWidgetId, rv)
    }

    private val weatherListener = object : WeatherQueryManager.ResponseListener {
        override fun onResult(widgetId: Int, result: WeatherFetcher.WeatherResult) {
            // Ignores results for other widget ids and re-renders only for this widget.
            if (appWidgetId == widgetId) {
                updateWidgetViews()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        //状态改变时
        val acceptableStates = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        // Re-renders only when the change list contains every one of the three listed states.
        if (event.changeList.containsAll(acceptableStates)) {
            updateWidgetViews()
        }
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, widgetIds: WidgetIdSet, config: ConfigEntity) {
        appContext = context
        updateWidgetViews()
        // The query is submitted after the first render, so the widget shows at once and renders
        // again when weatherListener receives a result.
        WeatherQueryManager.getInstance().submitQuery(appWidgetId, null, 4, weatherListener)
    }
}
