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
    private var context: Context? = null

    private val cache = SmartPurpleBinder()

    private fun updateWidgetViews() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_smart_purple_46_1, null)
        cache.bindView(view)

        WeatherQueryManager.instanceLazy.getResult(appWidgetId)?.let { result ->
            cache.bindWeather(view, result)
        }

        val mRemoteViews = createRemoteViews(context, R.layout.layout_super_widget_smart_purple_46_1)
        mRemoteViews.setImageViewBitmap(R.id.ivBg, view.let {
            WidgetHelper.captureViewBitmap(it, widgetInfo)
        })


        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivTaobao,
            appWidgetId,
            WidgetHelper.appLaunchIntent(AppEnum.TAO_BAO.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivWangyiyun,
            appWidgetId,
            WidgetHelper.appLaunchIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivTel, appWidgetId, WidgetHelper.telIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivWeibo,
            appWidgetId,
            WidgetHelper.appLaunchIntent(AppEnum.WEI_BO.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivXiaohongshu,
            appWidgetId,
            WidgetHelper.appLaunchIntent(AppEnum.XIAO_HONG_SHU.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivSms, appWidgetId, WidgetHelper.smsIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivWechat, appWidgetId, WidgetHelper.wechatIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivAlipay, appWidgetId, WidgetHelper.alipayIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context, R.id.ivAlbum, appWidgetId, WidgetHelper.albumIntent()
        )
        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.ivDouyin,
            appWidgetId,
            WidgetHelper.appLaunchIntent(AppEnum.DOU_YIN.appPackage),
        )

        WidgetHelper.setClickIntent(
            mRemoteViews,
            context,
            R.id.rootView,
            appWidgetId + 1000,
            WidgetHelper.widgetIntent()
        )

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, mRemoteViews)
    }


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

        updateWidgetViews()

        // 请求天气刷新
        WeatherQueryManager.instanceLazy.submitQuery(
            appWidgetId, null, queryType = 3, callback = listener
        )
    }

    private val listener = object : WeatherQueryManager.QueryCallback {
        override fun onResult(
            widgetId: Int,
            result: WeatherFetcher.WeatherResult
        ) {
            if (this@SmartWidgetProvider.appWidgetId != widgetId) return
            updateWidgetViews()
        }
    }
}
