/*
 * Home-screen widgets that show a bitmap of their own edit preview. onUpdate stores the context
 * and draws once with any cached weather. If the widget has a CustomAreaWeather config, onUpdate
 * also queues a weather query whose answer draws again. Each draw builds a View through
 * createPreview, snapshots it into a layout chosen by the widget code and pushes the RemoteViews.
 * Subclasses change only what createPreview returns.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 桌面小部件：把该类型在详情页的预览（编辑 Provider 按配置绘制的 View）画成位图放进 RemoteViews，
 * 点击打开详情页；设备状态变化时重绘，带天气地区的类型在天气查询返回后重绘。
 * 用于萌宠 XPanel、经典 XPanel、小胖鲨、简约天气、咒语/圣诞图片、照片墙、滚动照片等。
 */
open class EditPreviewWidget(appWidgetId: Int, config: ConfigEntity) : BaseWidget(appWidgetId, config) {

    /**
     * Set in onUpdate; until then refresh returns without drawing, so events that arrive earlier
     * do nothing.
     */
    protected var appContext: Context? = null

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: WidgetIdSet, widgetInfo: ConfigEntity) {
        appContext = context
        refresh()
        val area = WidgetViewFactory.createEditProvider(widgetInfo)?.getEditConfigs()
            ?.filterIsInstance<EditConfig.CustomAreaWeather>()?.firstOrNull() ?: return
        // Only an answer for this widget's own id redraws it; that redraw then reads the new
        // result through getResult.
        WeatherQueryManager.getInstance().submitQuery(appWidgetId, area.locationBean) { id, _ ->
            if (id == appWidgetId) refresh()
        }
    }

    /** 按当前配置绘制预览 View */
    open fun createPreview(context: Context, weather: WeatherFetcher.WeatherResult?): View? {
        val provider = WidgetViewFactory.createEditProvider(widgetInfo) ?: return null
        // The provider renders into a throwaway FrameLayout. Weather, when known, is applied after
        // render so that the provider's views already exist.
        provider.render(context, FrameLayout(context))
        weather?.let { provider.onWeatherUpdated(it) }
        return provider.rootView
    }

    fun refresh() {
        val context = appContext ?: return
        val preview = createPreview(context, WeatherQueryManager.getInstance().getResult(appWidgetId)) ?: return
        // Example: a code ending in 21 uses the 21 template, and 44 and 46 share the 44 one. Any
        // other ending, including a code shorter than two characters, falls back to 22.
        val layout = when (widgetInfo.code.takeLast(2)) {
            "12" -> R.layout.layout_widget_custom_remote_temple_12
            "21" -> R.layout.layout_widget_custom_remote_temple_21
            "42" -> R.layout.layout_widget_custom_remote_temple_42
            "44", "46" -> R.layout.layout_widget_custom_remote_temple_44
            else -> R.layout.layout_widget_custom_remote_temple_22
        }
        val views = createRemoteViews(context, layout)
        // The preview is never attached to a window here; captureViewBitmap turns it into the
        // picture shown in R.id.bg.
        views.setImageViewBitmap(R.id.bg, WidgetHelper.captureViewBitmap(preview, widgetInfo))
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
        updateWidget(context, views)
    }

    /**
     * Any device status change redraws the whole widget from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) = refresh()

    override fun onRelease() = WeatherQueryManager.getInstance().removeQuery(appWidgetId)
}

/** 超级组件 4×6：详情页的预览（widget/custom/detail）即桌面上的样子 */
class SuperDetailWidget(appWidgetId: Int, config: ConfigEntity) : EditPreviewWidget(appWidgetId, config) {
    /**
     * The detail-page view is built from the widget code alone, without the edit provider, and
     * gets the cached weather through onWeatherLoaded.
     */
    override fun createPreview(context: Context, weather: WeatherFetcher.WeatherResult?): View? =
        WidgetViewFactory.createDetailView(context, WidgetInfoBean(widgetCode = widgetInfo.code))
            ?.also { view -> weather?.let { view.onWeatherLoaded(it) } }
}

/** 空调 4×2：显示空调遥控器（2×2）设定的状态 */
class AirConditionerDisplayWidget(appWidgetId: Int, config: ConfigEntity) : EditPreviewWidget(appWidgetId, config) {
    /**
     * Keeps the base preview; only an AirConditionerView takes the remote's saved state, and any
     * other view is returned unchanged.
     */
    override fun createPreview(context: Context, weather: WeatherFetcher.WeatherResult?): View? =
        super.createPreview(context, weather)
            ?.also { (it as? AirConditionerView)?.bindState(AirConditionerWidgetManager.getInstance().loadState()) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirConditionerWidgetStateChange(event: AirConditionerWidgetState) = refresh()
}

/** 照片轮播：按配置的间隔依次显示所选照片 */
class PictureCarouselWidget(appWidgetId: Int, config: ConfigEntity) : EditPreviewWidget(appWidgetId, config) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Grows by one on each tick and is taken modulo the photo count, so with three photos, index 4
     * shows photo 1.
     */
    private var photoIndex = 0
    private val next = Runnable { photoIndex++; refresh() }

    override fun createPreview(context: Context, weather: WeatherFetcher.WeatherResult?): View? {
        val preview = super.createPreview(context, weather) ?: return null
        // Without a parsable PictureConfig the plain preview is shown and no rotation is
        // scheduled.
        val config = widgetInfo.parseConfig(PictureConfig::class.java) ?: return preview
        val photos = config.photos.photos.firstOrNull()?.photos.orEmpty()
        // Any earlier tick is cancelled first, so redraws caused by weather or device events never
        // leave two timers running.
        handler.removeCallbacks(next)
        if (photos.isNotEmpty()) {
            WidgetHelper.setImageFromPath(photos[photoIndex % photos.size].fileUrl, preview.findViewById<ImageView>(R.id.image))
            // A single photo is drawn once with no timer; with more photos, the next tick is due
            // after the configured interval.
            if (photos.size > 1) handler.postDelayed(next, config.pollingInterval.interval)
        }
        return preview
    }

    override fun onRelease() {
        super.onRelease()
        // Stops the rotation so that no refresh runs after the widget is released.
        handler.removeCallbacks(next)
    }
}
