/*
 * Draws an XPanel home-screen widget for one app widget id in two variants: a colour panel and a
 * watch-style dial. The layout is inflated as an ordinary view and styled from the parsed config
 * by XPanelIOSStyleLogic. It is then captured as a rounded bitmap and pushed through RemoteViews
 * to AppWidgetManager. onUpdate stores the Context and draws; after that, device-status events
 * redraw the widget when a listed change key appears.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WidgetRefresher2(appWidgetId: Int, widgetInfo: ConfigEntity) :
    BaseWidget(appWidgetId, widgetInfo) {
    /**
     * This is set only in onUpdate, and refreshWidget does nothing while it is null.
     */
    private var context: Context? = null
    private val styleLogic = XPanelIOSStyleLogic()
    /**
     * Inflates a new view on each call, so every refresh restyles from scratch; codes other than
     * the two XPanel types are styled but never pushed.
     */
    private fun refreshWidget() {
        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            // Only the dial code gets the watch layout; every other code inflates the colour
            // layout.
            val subView1: View = inflater.inflate(
                if (widgetInfo.code != WidgetType.XPanel_Apple_Color_42.code && widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code)
                    R.layout.view_widget_xpanel_applewatch_22_1 else R.layout.view_widget_xpanel_color_42_1, null
            )
            // When parseConfig returns null, the colour panel uses per-code defaults and the dial
            // uses a default XPanelAppleWatchConfig, which must be a subtype of XPanelConfig.
            val config: XPanelConfig = if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
                widgetInfo.parseConfig(XPanelConfig::class.java)
                    ?: XPanelConfig.forCode(widgetInfo.code)
            } else {
                widgetInfo.parseConfig(XPanelAppleWatchConfig::class.java) ?: XPanelAppleWatchConfig()
            }

            // Text views are collected from the fresh view before the style calls below act on it.
            styleLogic.collectTextViews(subView1)
            styleLogic.refreshWidget(subView1, widgetInfo)
            styleLogic.updateBackgroundColor(subView1, config.backgroundColor, widgetInfo)
            styleLogic.updateBackgroundAlpha(subView1, config.alpha)
            styleLogic.updateTextColor(subView1, config.textColor, widgetInfo)
            if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
                val views = createRemoteViews(context, R.layout.layout_widget_xpanel_color_42_1)
                // RemoteViews cannot carry the inflated view itself, so it is shipped as a bitmap
                // in the bg image.
                views.setImageViewBitmap(R.id.bg, WidgetHelper.captureRoundedViewBitmap(subView1, widgetInfo))
                // Four click areas get separate intents: two action intents and launchers for two
                // app packages.
                WidgetHelper.setClickIntent(views, context, R.id.click1, appWidgetId, WidgetHelper.createNewTaskActionIntent())
                WidgetHelper.setClickIntent(views, context, R.id.click2, appWidgetId, WidgetHelper.createComponentActionIntent())
                WidgetHelper.setClickIntent(views, context, R.id.click3, appWidgetId, WidgetHelper.createLaunchIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage))
                WidgetHelper.setClickIntent(views, context, R.id.click4, appWidgetId, WidgetHelper.createLaunchIntent(AppEnum.DOU_YIN.appPackage))
                views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

                //推送到桌面
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
            } else if (widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code) {
                //表盘相关
                styleLogic.updateDialAvatar(subView1,config,widgetInfo)
                // The clock text colour is set on the RemoteViews directly rather than baked into
                // the bitmap.
                val views = createRemoteViews(context, R.layout.layout_widget_xpanel_applewatch_22_1)
                views.setImageViewBitmap(R.id.bg, WidgetHelper.captureRoundedViewBitmap(subView1, widgetInfo))
                // A disabled text colour falls back to white.
                val color = if (!config.textColor.disable) config.textColor.color else Color.WHITE
                views.setTextColor(R.id.textClock1, color)
                views.setTextColor(R.id.textClock2, color)
                views.setTextColor(R.id.textClock3, color)
                views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
                //推送到桌面
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
            }
        }
    }

    /**
     * Redraws once per matching entry, so several matching keys in one event redraw the widget
     * several times.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        if (widgetInfo.code == WidgetType.XPanel_Apple_Color_42.code) {
            for (s in event.changeList) {
                if (s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")
                ) {
                    refreshWidget()
                }
            }

        } else if (widgetInfo.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            for (s in event.changeList) {
                if (s==StringDecoder.decode("")||
                    s==StringDecoder.decode("")
                ) {
                    refreshWidget()
                }
            }

        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        widgetInfo: ConfigEntity
    ) {
        // The context is stored first because refreshWidget and later event-driven redraws read
        // it.
        this.context=context
        refreshWidget()
    }
}
