/*
 * Draws a quick-start home-screen widget. It builds an off-screen view, styles it from the
 * widget's saved or default config, snapshots it into a bitmap and sets that bitmap as the
 * background of a RemoteViews layout picked by widget code. Click targets in that layout are wired
 * per code to activity intents from WidgetHelper. For the WeChat_44 code, one target instead sends
 * a broadcast carrying ACTION_QUICK_START, and onReceive reacts to that action by launching the
 * mini program.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.QuickStartAlipayOrWeChatViewLogic

/**
 * 类描述：快捷启动
 */
class QuickStartWidget(appWidgetId: Int, entity: ConfigEntity) : BaseWidget(appWidgetId, entity, false) {

    /**
     * ACTION_QUICK_START is shared by the broadcast built in onUpdate and the check in onReceive,
     * so both must read this same field for the click to be recognised.
     */
    companion object {
        @JvmField
        val ACTION_QUICK_START = StringDecoder.decode("");
    }

    /**
     * A single view-logic instance lives with each widget object and is reused on every onUpdate
     * to create and style the view.
     */
    private val viewLogic = QuickStartAlipayOrWeChatViewLogic()

    override fun onReceive(context: Context, intent: Intent) {
        // Base handling runs first for every intent; the mini-program launch follows only when the
        // action matches.
        super.onReceive(context, intent)
        if (intent.action == ACTION_QUICK_START) {
            WidgetHelper.launchMiniProgram()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: WidgetIdSet, entity: ConfigEntity) {
        val view = viewLogic.createView(context, entity)
        // A saved custom config takes priority; when none parses, the defaults for this widget
        // code are used, so customConfig is non-null from here on.
        var customConfig = entity.parseConfig(QuickStartCustomConfig::class.java)
        if (customConfig == null) {
            customConfig = QuickStartCustomConfig.forWidgetType(entity.code)
        }

        // widgetInfo is inherited from BaseWidget.
        viewLogic.bindViews(context, view, widgetInfo)

        // 更新文字颜色
        viewLogic.updateTextColor(view, customConfig.textColor)

        // 更新背景
        viewLogic.updateBackground(view, customConfig.backgroundColor, QuickStartCustomConfig.forWidgetType(entity.code).backgroundColor)

        // 更新背景透明度
        viewLogic.setBackgroundAlpha(view, customConfig.alpha)

        // 按类型选择布局
        val remoteViews = when {
            // The _42 codes of both apps share one layout and the _44 codes share another; every
            // other code, including an unknown one, falls back to the _22 layout.
            entity.code == WidgetType.Quick_Start_Alipay_42.code || entity.code == WidgetType.Quick_Start_WeChat_42.code -> {
                createRemoteViews(context, R.layout.layout_widget_quick_start_alipay_or_wechat_42)
            }

            entity.code == WidgetType.Quick_Start_Alipay_44.code || entity.code == WidgetType.Quick_Start_WeChat_44.code -> {
                createRemoteViews(context, R.layout.layout_widget_quick_start_alipay_or_wechat_44)
            }

            else -> {
                createRemoteViews(context, R.layout.layout_widget_quick_start_alipay_or_wechat_22)
            }
        }

        when {
            // Each click id must exist in the layout chosen above. Every PendingIntent uses
            // appWidgetId as its request code, so each placed widget keeps its own intents, and
            // FLAG_UPDATE_CURRENT refreshes any existing match.
            entity.code == WidgetType.Quick_Start_Alipay_42.code || entity.code == WidgetType.Quick_Start_WeChat_42.code -> {
                remoteViews.setOnClickPendingIntent(R.id.click1, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                remoteViews.setOnClickPendingIntent(R.id.click2, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                remoteViews.setOnClickPendingIntent(R.id.click3, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createPackageIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                remoteViews.setOnClickPendingIntent(R.id.click4, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createDataIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
            }

            // Alipay_44 wires three targets: the component, package and data intents.
            entity.code == WidgetType.Quick_Start_Alipay_44.code -> {
                remoteViews.setOnClickPendingIntent(R.id.click1, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                remoteViews.setOnClickPendingIntent(R.id.click2, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createPackageIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                remoteViews.setOnClickPendingIntent(R.id.click3, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createDataIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
            }

            // WeChat_44 makes click2 a broadcast rather than an activity launch.
            entity.code == WidgetType.Quick_Start_WeChat_44.code -> {
                remoteViews.setOnClickPendingIntent(R.id.click1, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                // 通过广播交给本小部件处理
                val intent = Intent(context, AppWidget22Provider::class.java)
                // The widget id travels as an extra, and the action is set to ACTION_QUICK_START
                // so that onReceive can recognise the click.
                intent.putExtra(StringDecoder.decode(""), appWidgetId)
                intent.action = ACTION_QUICK_START
                val pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                remoteViews.setOnClickPendingIntent(R.id.click2, pendingIntent)
                remoteViews.setOnClickPendingIntent(R.id.click3, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createPackageIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
            }

            // Both _22 codes wire only the background image. A code that matches no branch gets no
            // per-target clicks.
            entity.code == WidgetType.Quick_Start_WeChat_22.code -> {
                remoteViews.setOnClickPendingIntent(R.id.ivBg, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
            }

            entity.code == WidgetType.Quick_Start_Alipay_22.code -> {
                remoteViews.setOnClickPendingIntent(R.id.ivBg, PendingIntent.getActivity(context, appWidgetId, WidgetHelper.createComponentIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
            }
        }

        // 获取小部件的尺寸
        val widgetSize = WidgetHelper.getWidgetSize(context, entity)
        // The styled view exists only off-screen, so the styling above reaches the home screen
        // solely through this bitmap, rendered at the widget's size.
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetHelper.captureRoundedBitmap(
            view,
            widgetSize[0], widgetSize[1]
        ))

        // rootView is given the base class's pending intent for every code, after the per-code
        // targets are set.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
