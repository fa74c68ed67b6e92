/*
 * Renders one home-screen widget. It inflates a layout off-screen and fills it through
 * SmartPurpleBinder, plus the cached weather result for this widget id when one exists. It draws
 * that view to a bitmap, which becomes the background image of a RemoteViews layout, then gives
 * the icons click intents and tells the manager to update. onUpdate stores the context, draws once
 * and submits a weather query. The weather listener and the device-status subscriber both redraw
 * through the same path, so nothing draws before onUpdate has set the context.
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

class SmartWidgetProvider(appWidgetId: Int, config: ConfigEntity) : BaseWidget(appWidgetId, config) {
    /**
     * Null until onUpdate runs; updateWidgetViews returns without drawing while it is null, so
     * events or weather results that arrive earlier are dropped.
     */
    private var context: Context? = null

    /**
     * One binder is kept for the life of this provider and reused on every redraw.
     */
    private val cache = SmartPurpleBinder()

    private fun updateWidgetViews() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_smart_purple_46_1, null)
        cache.bindView(view)

        // Reads the stored result for this id rather than the one handed to the listener; with no
        // result yet the weather binding is skipped and the view shows only what bindView set.
        WeatherQueryManager.getInstance().getResult(appWidgetId)?.let { result ->
            cache.bindWeather(view, result)
        }

        val mRemoteViews = createRemoteViews(context, R.layout.layout_super_widget_smart_purple_46_1)
        // The inflated view is never attached to the widget; only its captured bitmap, sized with
        // widgetInfo, reaches RemoteViews.
        mRemoteViews.setImageViewBitmap(R.id.ivBg, view.let {
            WidgetHelper.captureViewBitmap(it, widgetInfo)
        })


        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivTaobao,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.TAO_BAO.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivWangyiyun,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivTel, appWidgetId, WidgetHelper.createUriDataIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivWeibo,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.WEI_BO.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivXiaohongshu,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.XIAO_HONG_SHU.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivSms, appWidgetId, WidgetHelper.createDataIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivWechat, appWidgetId, WidgetHelper.createComponentIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivAlipay, appWidgetId, WidgetHelper.createUriIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivAlbum, appWidgetId, WidgetHelper.createGalleryIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivDouyin,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.DOU_YIN.appPackage),
        )

        // The root click passes appWidgetId + 1000 where every icon passes appWidgetId, so for
        // widget 7 it sends 1007, keeping its value apart from the icon ones.
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.rootView,
            appWidgetId + 1000,
            WidgetHelper.createWidgetIntent()
        )

        // Replaces the whole widget layout each time, so every image and click intent above must
        // be set again on each call.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, mRemoteViews)
    }


    /**
     * Runs on the main thread and redraws only when the change list holds every one of the listed
     * keys; a change list with only some of them is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        if (event.changeList.containsAll(
                listOf(unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""))
            )
        ) {
            updateWidgetViews()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: WidgetIdSet,
        config: ConfigEntity
    ) {
        this.context = context

        // Draws at once from any cached weather, then asks for fresh data with up to three
        // retries; the listener redraws when a result comes back.
        updateWidgetViews()

        // 请求天气刷新
        WeatherQueryManager.getInstance().submitQuery(
            appWidgetId, null, retryCount = 3, callback = listener
        )
    }

    /**
     * Ignores results whose widget id is not this provider's, then redraws from the stored result
     * instead of reading the result passed in.
     */
    private val listener = object : WeatherQueryManager.ResponseListener {
        override fun onResult(
            widgetId: Int,
            result: WeatherFetcher.WeatherResult
        ) {
            if (this@SmartWidgetProvider.appWidgetId != widgetId) return
            updateWidgetViews()
        }
    }
}
