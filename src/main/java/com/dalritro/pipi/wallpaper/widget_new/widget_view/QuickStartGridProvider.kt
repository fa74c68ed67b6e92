/*
 * Builds and edits a quick-start grid widget whose layout and item limits depend on the entity
 * code (22, 42 or 44). The config comes from the saved entity, or else a preset for the code. The
 * candidate list puts saved apps first and fills in with preset apps. The adapter shows only a
 * prefix of that list, sized by the column count. Edit setters change `config` and the adapter
 * data, and `getConfigJson` writes the shown apps back into `config`. `bindViews` must run before
 * the setters, because it creates the adapter.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.ImageAlphaHelper
import unnamed.QuickStartAppCallback
import unnamed.StringDecoder
import unnamed.WidgetHelper

/**
 * 快捷启动网格小部件 Provider（22/42/44 复用）
 */
class QuickStartGridProvider(entity: ConfigEntity) : BaseEditProvider(entity) {

    /**
     * Falls back to the preset config for this code when nothing was saved. Every edit setter
     * mutates this object, and `getConfigJson` serialises it.
     */
    private var config = configEntity.parseConfig(QuickStartGridConfig::class.java)
        ?: QuickStartGridConfig.create(configEntity.code)

    /**
     * Stays null until `setupGrid`, so adapter calls made earlier are skipped through the safe
     * calls.
     */
    private var adapter: QuickStartGridListAdapter? = null
    private var callback: QuickStartAppCallback? = null

    // 全部候选应用：已保存的在前，其余预设应用补在后面
    private val defaultAppList = buildAppList()

    /**
     * 构建完整的应用列表：已保存的排在前面，新应用排在尾部
     */
    private fun buildAppList(): ArrayList<QuickStartAppBean> {
        // Saved apps keep their order and win on package name, and presets with an already saved
        // package are dropped. For example, saved [A, C] with presets [A, B, C, D] gives [A, C, B,
        // D].
        val saved = configEntity.parseConfig(QuickStartGridConfig::class.java)?.appList
        val fullList = ArrayList<QuickStartAppBean>()
        val savedKeys = HashSet<String>()
        val presetList = QuickStartGridConfig.create(configEntity.code).appList

        if (saved != null) {
            saved.forEach { dbBean ->
                fullList.add(dbBean.toBean())
                savedKeys.add(dbBean.appPackName)
            }
        }

        presetList.forEach { preset ->
            if (!savedKeys.contains(preset.appPackName)) {
                fullList.add(preset.toBean())
            }
        }

        return fullList
    }

    override fun getEditConfigs(): List<EditConfig> {
        val selectedApp = getSelectedApp()
        // The 44 variant has no column-count editor, so its column count comes only from the
        // stored config.
        val isGrid44 = configEntity.code == WidgetType.Quick_Start_Grid_44.code
        return if (isGrid44) {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.PhotoSelect(selectedApp?.fileUrl ?: ""),
                EditConfig.Alpha(config.alpha),
                config.iconCorner,
                EditConfig.AppSelect(selectedApp)
            )
        } else {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.PhotoSelect(selectedApp?.fileUrl ?: ""),
                EditConfig.Alpha(config.alpha),
                EditConfig.IconColumnNum(config.iconColumnNum),
                config.iconCorner,
                EditConfig.AppSelect(selectedApp)
            )
        }
    }

    override fun bindViews(context: Context) {
        // The grid is built first so the adapter exists before later edits. Colour and alpha then
        // re-apply the stored values.
        setupGrid(context)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    private fun setupGrid(context: Context) {
        val rv = rootView.findViewById<RecyclerView>(R.id.rcvList)
        // The same column count sets both the grid span and the item size.
        rv.layoutManager = GridLayoutManager(context, config.iconColumnNum.curNum)
        adapter = QuickStartGridListAdapter(context, configEntity).apply {
            // Items can be selected only in the detail scene, and the photo and app setters act on
            // that selection.
            if (scene == WidgetProviderScene.WIDGET_DETAIL) {
                setSelectable(true)
            }
            setItemSize(config.iconColumnNum.curNum)
            setCornerRadius(config.iconCorner.corner)
        }
        rv.adapter = adapter
        adapter?.setList(getVisibleApps())
        // The lambda parameter `adapter` shadows the field, hence `this.adapter` below. A full
        // refresh redraws both the old and the new selection, then the callback receives the
        // clicked app.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val appBean = adapter.data[position] as QuickStartAppBean
            this.adapter?.setSelectedPosition(position)
            this.adapter?.notifyDataSetChanged()
            callback?.onQuickStartAppUpdated(appBean)
        }
    }

    /**
     * 根据列数计算最大显示数量
     */
    private fun getMaxItemCount(): Int {
        val columnNum = config.iconColumnNum.curNum
        // Maps code and column count to a shown-item count. For example, 42 with 5 columns gives
        // 10, 44 with 5 gives 25, and any other column count or code gives 4.
        return when (configEntity.code) {
            WidgetType.Quick_Start_Grid_22.code -> when (columnNum) {
                2 -> 4
                3 -> 9
                4 -> 16
                else -> 4
            }
            WidgetType.Quick_Start_Grid_42.code -> when (columnNum) {
                4 -> 4
                5 -> 10
                6 -> 18
                else -> 4
            }
            WidgetType.Quick_Start_Grid_44.code -> when (columnNum) {
                5 -> 25
                else -> 4
            }
            else -> 4
        }
    }

    /**
     * 获取当前可见的应用列表（根据列数截断）
     */
    private fun getVisibleApps(): ArrayList<QuickStartAppBean> {
        val maxCount = getMaxItemCount()
        // Copies the prefix into a new list, but the beans stay the same objects as those in
        // `defaultAppList`.
        return ArrayList(defaultAppList.subList(0, maxCount))
    }

    private fun getSelectedApp(): QuickStartAppBean? {
        // A negative position means nothing is selected, so the result is null.
        val position = adapter?.selectedPosition ?: -1
        return if (position < 0) null else adapter?.data?.get(position)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val imgBgView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)
        // Stores the choice before painting it, and passes a lambda that paints the background
        // view white.
        BackgroundColorApplier.applyBackground(rootView.context, imgBgView, choose) {
            imgBgView.setBackgroundColor(Color.WHITE)
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // Calls super first, then records the alpha. The safe call skips the image when the view
        // is absent.
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)?.let { ImageAlphaHelper.applyAlpha(it, alpha) }
    }

    override fun setIconColumnNum(bean: IconColumnNumBean) {
        config.iconColumnNum = bean
        // A new layout manager is needed because the span count changed.
        rootView.findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GridLayoutManager(rootView.context, bean.curNum)
        adapter?.setItemSize(bean.curNum)
        val maxCount = getMaxItemCount()
        val newList = ArrayList<QuickStartAppBean>()
        val existingKeys = HashSet<String>()
        // Shown items, edits included, keep their order, and unshown candidates follow before
        // truncation. For example, 22 going from 3 to 2 columns cuts 9 items to 4. Going back to 3
        // keeps those 4 and adds the next 5 candidates.
        adapter?.data?.forEach { app ->
            newList.add(app)
            existingKeys.add(app.appPackName)
        }
        defaultAppList.forEach { app ->
            if (!existingKeys.contains(app.appPackName)) {
                newList.add(app)
            }
        }
        adapter?.setList(ArrayList(newList.subList(0, maxCount)))
        adapter?.notifyDataSetChanged()
    }

    override fun setIconCorner(corner: EditConfig.IconCorner) {
        config.iconCorner = corner
        // A full refresh redraws every icon with the new radius.
        adapter?.let { it.setCornerRadius(corner.corner); it.notifyDataSetChanged() }
    }

    override fun setPhotoPath(filePath: String) {
        adapter?.let {
            try {
                // With no selection the index is negative, so the lookup throws. The exception is
                // caught and printed, and the data stays unchanged.
                val position = it.selectedPosition
                it.data[position].fileUrl = filePath
                it.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setQuickStartApp(bean: QuickStartAppBean) {
        adapter?.let {
            try {
                val position = it.selectedPosition
                // Replaces the whole bean at the selected slot rather than copying fields into it.
                it.data[position] = bean
                it.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getConfigJson(): String {
        // Only the shown adapter items are stored, in order, so `buildAppList` puts them first on
        // the next load. With no adapter, the stored list is empty.
        val dbList = ArrayList<QuickStartApp4DbBean>()
        adapter?.data?.let { appList ->
            appList.forEach { app ->
                dbList.add(app.toDbBean())
            }
        }
        config.appList = dbList
        return GsonUtils.toJson(config)
    }

    override fun getLayoutId(type: String): Int {
        // Any code other than 42 or 44 uses the 22 layout.
        if (type == WidgetType.Quick_Start_Grid_42.code) {
            return R.layout.view_widget_quick_start_grid_42_layer1
        } else if (type == WidgetType.Quick_Start_Grid_44.code) {
            return R.layout.view_widget_quick_start_grid_44_layer1
        } else {
            return R.layout.view_widget_quick_start_grid_22_layer1
        }
    }

    fun getDefaultApps(): ArrayList<QuickStartAppBean> {
        // Returns a fresh helper list, not `defaultAppList`.
        return QuickStartWidgetHelper.getAppBeanList()
    }

    fun setListener(listener: QuickStartAppCallback?) {
        // `setListener` and `setCallback` write the same field, and only `setListener` accepts
        // null to clear it.
        this.callback = listener
    }

    fun getCallback(): QuickStartAppCallback? {
        return callback
    }
    fun setCallback(callback: QuickStartAppCallback) {
        this.callback = callback
    }

    fun saveIconOnSaveMyWidget() {
        // Saves the icon of each shown app through `WidgetHelper`.
        adapter?.data?.let {
            it.forEach { bean ->
                WidgetHelper.saveAppIcon(rootView.context, bean)
            }
        }

        // Builds three name strings for the event: every app from the helper, the shown apps, and
        // the shown apps that have a custom `fileUrl`.
        val actionName = QuickStartWidgetHelper.getAppBeanList().joinToString(StringDecoder.decode("")) {
            it.appName
        }

        var appList2 = ""
        adapter?.data?.let {
            appList2 = it.map{
                //app名
                it.appName
            }.joinToString(StringDecoder.decode("")) { it }
        }

        var appList3 = ""
        adapter?.data?.let {
            appList3 = it.filter {
                it.fileUrl.isNotEmpty()
            }.joinToString(StringDecoder.decode("")) {
                //app名
                it.appName
            }
        }

        // Sends the event with the app names plus the corner radius, column count and widget code
        // from the current config.
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionName,
                appList2,
                appList3,
                iconCorner = config.iconCorner.corner.toString(),
                iconColumnNum = config.iconColumnNum.curNum.toString(),
                widgetType = configEntity.code
            )
        )
    }

}
