/*
 * Draws an X-panel dinosaur home-screen widget. It inflates an ordinary view, lets
 * XPanelDinosaurLogic style it, captures it as a bitmap and pushes that bitmap into RemoteViews.
 * onUpdate stores the Context and redraws. The DeviceStatusEvent handler redraws with that stored
 * Context, so it does nothing until onUpdate has run at least once. The widget code picks both
 * layouts, and any code other than _42 or _44 falls back to the _22 or custom layouts.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XPanelDinosaurWidget(widgetIds: Int, configEntity: ConfigEntity):
    BaseWidget(widgetIds, configEntity) {

    private val dinosaurLogic = XPanelDinosaurLogic()
    /**
     * Stays null until the first onUpdate, and updateWidget skips all work while it is null.
     */
    private var widgetContext: Context? = null // 存储context引用

    private fun updateWidget() {
        // 使用存储的context引用
        widgetContext?.apply {
            val type = widgetInfo.code
            val layoutId = when (type) {
                WidgetType.XPanel_Dinosaur_42.code -> R.layout.view_widget_xpanel_dinosaur_42_1
                WidgetType.XPanel_Dinosaur_44.code -> R.layout.view_widget_xpanel_dinosaur_44_1
                else -> R.layout.view_widget_xpanel_dinosaur_22_1
            }

            val rootView = LayoutInflater.from(this).inflate(layoutId, null)
            // Uses the config stored on widgetInfo when it parses, otherwise the defaults for this
            // widget code.
            val config = widgetInfo.parseConfig(XPanelConfig::class.java)
                ?: XPanelConfig.forCode(widgetInfo.code)

            // The styling steps run on the freshly inflated rootView, which is never attached to a
            // window, so only the captured picture reaches the widget.
            dinosaurLogic.apply {
                collectTextViews(rootView)
                updateStatus(rootView, widgetInfo)
                updateTextColor(config.textColor, widgetInfo)
                updateBackgroundColor(rootView, config.backgroundColor, widgetInfo)
                setBackgroundLevel(rootView, config.alpha)
            }

            val remoteViews = createRemoteViews(this,
                when (type) {
                    WidgetType.XPanel_Dinosaur_42.code -> R.layout.layout_widget_xpanel_dinosaur_42_1
                    WidgetType.XPanel_Dinosaur_44.code -> R.layout.layout_widget_xpanel_dinosaur_44_1
                    else -> R.layout.layout_widget_custom_remote_temple_22
                })

            // The styled rootView is rendered to a bitmap and shown as the image of R.id.bg.
            remoteViews.setImageViewBitmap(R.id.bg,
                WidgetHelper.captureViewBitmap(rootView, widgetInfo))

            // Only the _42, _44 and other non-_22 codes wire click intents onto the cellular and
            // wifi icons, each a new-task intent from WidgetHelper.
            if (widgetInfo.code != WidgetType.XPanel_Dinosaur_22.code) {
                WidgetHelper.setClickIntent(remoteViews, this, R.id.ivCellular,
                    appWidgetId, WidgetHelper.createNewTaskIntent())
                WidgetHelper.setClickIntent(remoteViews, this, R.id.ivWifi,
                    appWidgetId, WidgetHelper.createNewTaskIntent())
            }

            // A tap anywhere else on the widget fires the pending intent built for this
            // appWidgetId.
            remoteViews.setOnClickPendingIntent(R.id.rootView,
                createPendingIntent(this, appWidgetId))
            AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * The handler runs on the main thread because it inflates views, and it ignores the event's
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        updateWidget()
    }

    override fun onUpdate(
        context: Context,
        widgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        configEntity: ConfigEntity
    ) {
        // The context is saved so later status events can redraw without a new onUpdate.
        this.widgetContext = context // 捕获context
        updateWidget()
    }
}
