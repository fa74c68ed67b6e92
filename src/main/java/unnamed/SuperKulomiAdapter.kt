/*
 * Drives one home-screen widget by drawing an inflated layout into a bitmap and sending it through
 * RemoteViews. onUpdate stores the context and redraws. Later device-status events, delivered on
 * the main thread, redraw again using that stored context. Each redraw rebuilds the whole
 * RemoteViews, the image plus five click targets, and replaces the widget's views for appWidgetId.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 超级组件 46*46
 */
class SuperKulomiAdapter(appWidgetId: Int, config: ConfigEntity) :
    BaseWidget(appWidgetId, config) {

    private val viewCache = StatusViewBinder()
    /**
     * Null until the first onUpdate; refreshWidget returns early while it is null, so status
     * events that arrive before then are dropped.
     */
    private var widgetContext: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgets: WidgetIdSet,
        config: ConfigEntity
    ) {
        this.widgetContext = context
        refreshWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Each matching entry triggers its own redraw, so a list naming two watched statuses
        // redraws twice; other entries are ignored.
        event.changeList.forEach {
            when (it) {
                StringDecoder.decode("") -> refreshWidget()
                StringDecoder.decode("") -> refreshWidget()
                StringDecoder.decode("") -> refreshWidget()
            }
        }
    }

    private fun refreshWidget(){
        val context = widgetContext ?: return
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.view_super_widget_kulomi_46_1, null)
        // Must run before the capture below so that whatever bindView sets on the view appears in
        // the bitmap.
        viewCache.bindView(inflate)
        val views = createRemoteViews(context, R.layout.layout_super_widget_kulomi_46_1)
        val bitmap = WidgetHelper.captureViewBitmap(inflate, widgetInfo)
        views.setImageViewBitmap(
            R.id.ivBg,
            bitmap
        )

        WidgetHelper.setClickIntent(
            views,
            context,
            R.id.ivAlipay,
            appWidgetId,
            WidgetHelper.createUriDataIntent()
        )

        WidgetHelper.setClickIntent(
            views,
            context,
            R.id.ivWechat,
            appWidgetId,
            WidgetHelper.createNewTaskActionIntent()
        )

        WidgetHelper.setClickIntent(
            views,
            context,
            R.id.ivQQ,
            appWidgetId,
            WidgetHelper.createLaunchIntent(AppEnum.QQ.appPackage)
        )

        WidgetHelper.setClickIntent(
            views,
            context,
            R.id.ivTel,
            appWidgetId,
            WidgetHelper.createDataIntent()
        )

        // The root passes 1000 + appWidgetId, so widget 7 passes 1007 here while its icon targets
        // pass 7.
        WidgetHelper.setClickIntent(
            views,
            context,
            R.id.rootView,
            1000 + appWidgetId,
            WidgetHelper.createWidgetIntent()
        )

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }
}
