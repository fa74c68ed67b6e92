/*
 * Renders an XPanel home-screen widget. onUpdate inflates a layout picked by the widget code,
 * binds it to the view logic and applies the parsed config. updateRemoteViews then draws that view
 * into a bitmap and pushes it, with click targets, through AppWidgetManager. Device status events
 * from EventBus refresh parts of the view logic and push the widget again. updateRemoteViews
 * returns early until onUpdate has bound a root view.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoolXPanelAdapter(
    appWidgetId: Int,
    widgetConfig: ConfigEntity,
) : BaseWidget(appWidgetId, widgetConfig) {

    private val viewLogic = XPanelCoolViewLogic(widgetConfig)
    /**
     * Defaults for the widget code, used until onUpdate parses the stored config.
     */
    private var config = XPanelConfig.forCode(widgetConfig.code)

    // <editor-fold desc="元件刷新入口">

    private fun updateRemoteViews() {
        // Events that arrive before onUpdate end here, with no widget update.
        val rootView = viewLogic.rootView ?: return
        val context = rootView.context
        val widgetCode = widgetInfo.code
        // The widget code picks both the layout and the bitmap size. Any code other than the two
        // matched ones falls to the square layout.
        val remoteViews: RemoteViews = when (widgetCode) {
            WidgetType.XPanel_Cool_44.code -> {
                createRemoteViews(context, R.layout.layout_widget_xpanel_cool_44_1).apply {
                    val width = context.resources.getDimensionPixelSize(R.dimen.ph)
                    val height = context.resources.getDimensionPixelSize(R.dimen.py)
                    // The inflated view is drawn into a bitmap at the dimension sizes and set as
                    // an image, so the host shows a picture of the view rather than the view
                    // itself.
                    setImageViewBitmap(R.id.bg, WidgetHelper.drawViewToBitmap(rootView, width, height))
                }
            }
            WidgetType.XPanel_Cool_42.code -> {
                createRemoteViews(context, R.layout.layout_widget_xpanel_cool_42_1).apply {
                    val width = context.resources.getDimensionPixelSize(R.dimen.ko)
                    val height = context.resources.getDimensionPixelSize(R.dimen.ph)
                    setImageViewBitmap(R.id.bg, WidgetHelper.drawViewToBitmap(rootView, height, width))
                }
            }
            else /* 2 * 2*/ -> {
                createRemoteViews(context, R.layout.layout_widget_xpanel_cool_22_1).apply {
                    val length = context.resources.getDimensionPixelSize(R.dimen.kj)
                    // Width and height share one dimension, which gives a square bitmap.
                    setImageViewBitmap(R.id.bg, WidgetHelper.drawViewToBitmap(rootView, length, length))
                }
            }
        }
        // The clock text views belong to the RemoteViews layout rather than the drawn bitmap, so
        // their color is applied here from the current config.
        with(viewLogic) {
            val textColor = getTextColor(config.textColor)
            remoteViews.setTextColor(R.id.textClock1, textColor)
            remoteViews.setTextColor(R.id.textClock2, textColor)
            remoteViews.setTextColor(R.id.textClock3, textColor)
            remoteViews.setTextColor(R.id.textClock4, textColor)
        }

        // The cellular and Wi-Fi areas open an activity from the intent WidgetHelper builds.
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras.
        remoteViews.setOnClickPendingIntent(
            R.id.clickCellular,
            PendingIntent.getActivity(
                context,
                100,
                WidgetHelper.createNewTaskIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        remoteViews.setOnClickPendingIntent(
            R.id.clickWifi,
            PendingIntent.getActivity(
                context,
                100,
                WidgetHelper.createNewTaskIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // Tapping the root view fires the intent that createPendingIntent builds for this widget
        // id.
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(context, appWidgetId)
        )

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Replaces this widget's whole presentation with the new views.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    // </editor-fold>

    // <editor-fold desc="广播监听">

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // The status snapshot is read once and passed to each matching update. Each changeList
        // entry is compared with the decoded keys, and entries that match none are ignored.
        val status = NewAppWidgetManager.deviceStatus
        for (change in event.changeList) {
            when (change) {
                StringDecoder.decode("") -> viewLogic.updateWifi(status)
                StringDecoder.decode("") -> viewLogic.updateBatteryAndStorage(status)
                StringDecoder.decode("") -> viewLogic.updateBluetooth(status)
                StringDecoder.decode("") -> viewLogic.updateBrightness(status)
                StringDecoder.decode("") -> viewLogic.updateCellular(status)
            }
        }
        // Pushes once after all changes are handled, even when no entry matched.
        updateRemoteViews()
    }

    // </editor-fold>

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        widgetIds: WidgetIdSet,
        widgetConfig: ConfigEntity,
    ) {
        // This layout choice mirrors the code match in updateRemoteViews, so both use the same
        // size variant.
        val rootView: View =
            when (widgetConfig.code) {
                WidgetType.XPanel_Cool_44.code -> View.inflate(context, R.layout.view_xpanel_cool_44_1, null)
                WidgetType.XPanel_Cool_42.code -> View.inflate(context, R.layout.view_xpanel_cool_42_1, null)
                else -> View.inflate(context, R.layout.view_xpanel_cool_22_1, null)
            }
        viewLogic.bind(rootView, widgetConfig)
        // The stored config is parsed on every update. If parsing gives null, the defaults for the
        // widget code are used.
        config = widgetConfig.parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.forCode(widgetInfo.code)
        // Refresh and the three setters run before drawing, so the bitmap captures the new colors
        // and alpha.
        viewLogic.refresh()
        viewLogic.updateTextColor(config.textColor)
        viewLogic.updateBackgroundColor(config.backgroundColor)
        viewLogic.setBackgroundAlpha(config.alpha)
        updateRemoteViews()
    }

}
