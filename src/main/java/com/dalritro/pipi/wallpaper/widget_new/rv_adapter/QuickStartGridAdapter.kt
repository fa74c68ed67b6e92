/*
 * Renders a quick-start app grid widget by inflating an ordinary view layout, filling its
 * RecyclerView grid with the configured apps, drawing that view into a rounded bitmap and pushing
 * the bitmap into RemoteViews. onUpdate must run first, because it stores the context, reparses
 * the config and builds widgetView, which populateGrid and pushWidgetUpdate both read.
 * pushWidgetUpdate picks a second layout by widget code and column count, sets the bitmap as its
 * background and binds a launch click for each app by list position, plus a root click. It then
 * hands the result to AppWidgetManager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class QuickStartGridAdapter(appWidgetIds: Int, info: ConfigEntity) : BaseWidget(appWidgetIds, info) {
    /**
     * Set only in onUpdate, and read by every private method, so calling any of them before
     * onUpdate throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Parsed once from info at construction, then reparsed on each onUpdate so saved changes show;
     * while it is null no grid is filled.
     */
    var config: QuickStartGridConfig? = info.parseConfig(QuickStartGridConfig::class.java)
    private var xPanelConfig: XPanelConfig = XPanelConfig.forCode(info.code)
    /**
     * The inflated first-layer view is kept off-screen and used only as the source for the bitmap
     * capture.
     */
    private var widgetView: View? = null

    // Click targets for the grid cells, in cell order
    private var tvIndexIds = listOf(
        R.id.tvIndex1,  R.id.tvIndex2,  R.id.tvIndex3,  R.id.tvIndex4,  R.id.tvIndex5,

        R.id.tvIndex6,  R.id.tvIndex7,  R.id.tvIndex8,  R.id.tvIndex9,  R.id.tvIndex10,

        R.id.tvIndex11, R.id.tvIndex12, R.id.tvIndex13, R.id.tvIndex14, R.id.tvIndex15,

        R.id.tvIndex16, R.id.tvIndex17, R.id.tvIndex18, R.id.tvIndex19, R.id.tvIndex20,

        R.id.tvIndex21, R.id.tvIndex22, R.id.tvIndex23, R.id.tvIndex24, R.id.tvIndex25
    )

    /**
     * The widgetInfo parameter chooses the layout, while the config is parsed from the inherited
     * this.widgetInfo property.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, rootViewId: WidgetIdSet, widgetInfo: ConfigEntity) {
        this.context = context
        this.config = this.widgetInfo.parseConfig(QuickStartGridConfig::class.java)

        // 使用 when 来选择合适的布局
        val layoutRes = when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_22.code -> R.layout.view_widget_quick_start_grid_22_layer1
            WidgetType.Quick_Start_Grid_42.code -> R.layout.view_widget_quick_start_grid_42_layer1
            else -> R.layout.view_widget_quick_start_grid_44_layer1
        }

        // A null parent means the layout is inflated unattached.
        val rootView = View.inflate(context, layoutRes, null)

        // 应用背景颜色
        this.config?.backgroundColor?.let {
            val imgBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)
            BackgroundColorApplier.applyBackground(context, imgBg, it) {
                imgBg.setBackgroundColor(-0x1) // 设置默认的白色背景
            }
        }

        widgetView = rootView

        // The grid must be filled before pushWidgetUpdate captures the view, or the bitmap would
        // show an empty grid.
        populateGrid()
        pushWidgetUpdate()
    }

    private fun populateGrid() {
        val config = config ?: return
        // Stored beans are converted into a fresh list in the same order, so app i here is also
        // app i in bindAppClicks.
        val appList = config.appList.mapTo(ArrayList<QuickStartAppBean>()) { it.toBean() }

        val rcvList = widgetView?.findViewById<RecyclerView>(com.wallpaper.sxbz.R.id.rcvList) ?: return
        Tag.log(StringDecoder.decode("") + config)

        // curNum drives both the span count and the item size, so 4 gives four equally sized cells
        // per row.
        val columns = config.iconColumnNum.curNum
        val corner = config.iconCorner.corner

        rcvList.layoutManager = GridLayoutManager(context, columns)
        val adapter = QuickStartGridListAdapter(context, widgetInfo)
        rcvList.adapter = adapter
        adapter.setItemSize(columns)
        adapter.setCornerRadius(corner)
        adapter.setList(appList)
    }

    /**
     * Second-layer layout chosen by code and column count; for example, a 42 widget with 5 columns
     * gets the column5 layout, and an unmatched or null count falls back to the last layout in
     * that branch.
     */
    private fun createRemoteViews(): RemoteViews {
        return when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_44.code -> when (config?.iconColumnNum?.curNum) {
                5 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_44_layer2_column5)
                else -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_44_layer2_column5)
            }
            WidgetType.Quick_Start_Grid_42.code -> when (config?.iconColumnNum?.curNum) {
                4 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column4)
                5 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column5)
                6 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column6)
                else -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_42_layer2_column6)
            }
            else -> when (config?.iconColumnNum?.curNum) {
                2 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column2)
                3 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column3)
                4 -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column4)
                else -> createRemoteViews(context, R.layout.view_widget_quick_start_grid_22_layer2_column4)
            }
        }
    }

    private fun pushWidgetUpdate() {
        val view = widgetView ?: return

        val remoteViews = createRemoteViews()

        // Element 0 is used as the bitmap width and element 1 as its height.
        val actualSize = WidgetHelper.getWidgetSize(context, widgetInfo)
        remoteViews.setImageViewBitmap(
            com.wallpaper.sxbz.R.id.bg,
            WidgetHelper.captureRoundedBitmap(view, actualSize[0], actualSize[1])
        )

        // Bind each app icon click
        bindAppClicks(remoteViews, config?.appList)

        // Bind root view click
        val rootIntent = createPendingIntent(context, appWidgetId)
        // Bound separately from the cell clicks so taps elsewhere on the widget also have an
        // action.
        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, rootIntent)

        val widgetManager = AppWidgetManager.getInstance(context)
        // Replaces the whole RemoteViews for this widget id rather than merging with earlier ones.
        widgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    private fun bindAppClicks(remoteViews: RemoteViews, appList: List<QuickStartApp4DbBean>?) {
        if (appList == null) return
        appList.forEachIndexed { index, app ->
            val intent = WidgetHelper.createLaunchIntent(app.appPackName)
            if (intent != null) {
                val pendingIntent = PendingIntent.getActivity(
                    context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
                // App i gets the click target tvIndexIds[i]. Apps with no launch intent leave
                // their cell with no click action.
                remoteViews.setOnClickPendingIntent(tvIndexIds[index], pendingIntent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusEvent) {
    }
}
