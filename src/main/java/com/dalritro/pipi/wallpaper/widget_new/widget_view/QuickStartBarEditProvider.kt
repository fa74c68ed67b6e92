/*
 * Drives the edit preview of a quick-start bar widget that holds up to four app slots, each shown
 * by a QuickStartAppBar view. bindViews reads the saved config into the bars, builds the bars list
 * and wires clicks to the selectedBarId observer, so it has to run before the other methods that
 * look up views or iterate bars. The edit calls setQuickStartApp, setPhotoPath and the color and
 * alpha setters change the selected bar or the shared _config. getConfigJson then writes the bars
 * back into _config and serializes it, and saveIconOnSaveMyWidget stores the icons and reports an
 * event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.util.Size
import android.widget.ImageView
import android.widget.TextClock
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.Delegates
import unnamed.BackgroundColorApplier
import unnamed.BaseEditableWidget
import unnamed.CachePathProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.ImageAlphaHelper
import unnamed.QuickStartAppCallback
import unnamed.StringDecoder
import unnamed.TextColorHelper

/**
 * 快捷启动Bar（合并所有类型）
 */
class QuickStartBarEditProvider(configEntity: ConfigEntity) : BaseEditableWidget(configEntity) {
    /**
     * Saved settings parsed from the entity, falling back to the defaults for this widget code
     * when parsing yields null; built on first access, and every setter and getConfigJson share
     * this one object.
     */
    private val _config by lazy {
        configEntity.parseConfig(QuickStartBarConfig::class.java) ?: QuickStartBarConfig.forWidgetType(configEntity.code)
    }
    /**
     * Defaults for the widget code, separate from _config; only read in setBackgroundColor for the
     * fallback color.
     */
    private val barConfig = QuickStartBarConfig.forWidgetType(configEntity.code)
    /**
     * Bars found in the layout, in slot order; filled in bindViews, so a layout lacking a bar id
     * simply has fewer entries here.
     */
    private val bars = mutableListOf<QuickStartAppBar>()

    // 赋值后自动刷新各 Bar 的选中状态并通知监听
    private var selectedBarId: Int by Delegates.observable(R.id.appBar1) { _, _, newValue ->
        bars.forEach { it.isSelected = it.id == newValue }
        // Runs on every assignment, even of the same id, and passes the listener the selected
        // bar's bean only when that bar has one; the initial value set at declaration fires
        // nothing.
        getSelectedAppBean()?.let { listener?.onQuickStartAppUpdated(it) }
    }

    private var listener: QuickStartAppCallback? = null

    /**
     * Any code not listed here, including unknown ones, gets the 22 preview layout.
     */
    override fun getLayoutId(code: String) = when (code) {
        WidgetType.Quick_Start_Bar_44.code -> R.layout.layout_widget_quick_start_bar_44_1_preview
        WidgetType.Quick_Start_Bar_12.code -> R.layout.view_widget_quick_start_bar_12_1_preview
        WidgetType.Quick_Start_Bar_21.code -> R.layout.view_widget_quick_start_bar_21_1_preview
        WidgetType.Quick_Start_Bar_42.code -> R.layout.view_widget_quick_start_bar_42_1
        else -> R.layout.layout_widget_quick_start_bar_22_1_preview
    }

    /**
     * The saved items are matched to bars by position, so item index 0 goes to appBar1, and any
     * item at index 4 or later is ignored.
     */
    override fun bindViews(context: Context) {
        setBackgroundColor(_config.backgroundColor)

        val appBar1 = rootView.findViewById<QuickStartAppBar>(R.id.appBar1)
        val appBar2 = rootView.findViewById<QuickStartAppBar>(R.id.appBar2)
        val appBar3 = rootView.findViewById<QuickStartAppBar>(R.id.appBar3)
        val appBar4 = rootView.findViewById<QuickStartAppBar>(R.id.appBar4)

        // The catalog supplies the drawable ids; a saved package not found in it gets 0 for resId,
        // horizontalResId and verticalResId.
        val defaultApps = QuickStartWidgetHelper.getAppDbBeanList()
        _config.barItems.forEachIndexed { index, bean ->
            val appDb = defaultApps.firstOrNull { it.appPackName == bean.appPackName }
            // The bitmap is decoded from the item's path only when that file exists, otherwise the
            // bean carries a null bitmap.
            val appBean = QuickStartAppBean(
                bean.appPackName,
                bean.appName,
                if (FileUtils.isFileExists(bean.getPath())) BitmapFactory.decodeFile(bean.getPath()) else null,
                bean.fileUrl,
                appDb?.resId ?: 0,
                appDb?.horizontalResId ?: 0,
                appDb?.verticalResId ?: 0
            )
            when (index) {
                0 -> appBar1?.setQuickStartAppBean(appBean)
                1 -> appBar2?.setQuickStartAppBean(appBean)
                2 -> appBar3?.setQuickStartAppBean(appBean)
                3 -> appBar4?.setQuickStartAppBean(appBean)
            }
        }

        // 构建 bars 列表
        appBar1?.let { bars.add(it) }
        appBar2?.let { bars.add(it) }
        appBar3?.let { bars.add(it) }
        appBar4?.let { bars.add(it) }

        // 给每个appBar设置点击监听
        appBar1?.setOnClickListener { selectBar(it.id) }
        appBar2?.setOnClickListener { selectBar(it.id) }
        appBar3?.setOnClickListener { selectBar(it.id) }
        appBar4?.setOnClickListener { selectBar(it.id) }

        // Only the detail scene selects the first bar right away, which makes the observer mark it
        // and notify the listener; in other scenes no bar is marked selected until clicked.
        if (scene == WidgetProviderScene.WIDGET_DETAIL) {
            selectBar(R.id.appBar1)
        }
    }

    /**
     * The alpha is kept in _config for getConfigJson and applied to the ivBg view from the other R
     * package.
     */
    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        _config.alpha = alpha
        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        // When ivBg is missing the method returns before storing the choice, so _config keeps the
        // earlier color; the lambda passed below paints barConfig's default color as the fallback.
        val imgBgView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
        _config.backgroundColor = choose

        // 使用 BackgroundColorApplier 应用背景色
        BackgroundColorApplier.applyBackground(rootView.context, imgBgView, choose) {
            // 降级：应用默认颜色
            imgBgView.setBackgroundColor(Color.parseColor(barConfig.backgroundColor.color))
        }
    }

    /**
     * The color is stored for every code, but the four clocks are only recolored for codes other
     * than 42, 12 and 21, matching getEditConfigs, which offers TextColor only in its last branch.
     */
    override fun setTextColor(bean: ColorBean) {
        _config.textColor = bean
        if (configEntity.code != WidgetType.Quick_Start_Bar_42.code
            && configEntity.code != WidgetType.Quick_Start_Bar_12.code
            && configEntity.code != WidgetType.Quick_Start_Bar_21.code) {
            rootView.findViewById<TextClock>(R.id.textClock1)?.let {
                // The lambda given to TextColorHelper sets a fixed decoded color on the same
                // clock; each of the four clocks is handled alike and skipped when absent.
                TextColorHelper.applyColorOrCallback(it, bean) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock2)?.let {
                TextColorHelper.applyColorOrCallback(it, bean) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock3)?.let {
                TextColorHelper.applyColorOrCallback(it, bean) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock4)?.let {
                TextColorHelper.applyColorOrCallback(it, bean) {
                    it.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    /**
     * 直接赋值，由观察者处理选中状态
     */
    private fun selectBar(id: Int) {
        selectedBarId = id
    }

    /**
     * Only the fileUrl of the selected bar's bean changes, and the bean is set back on the bar; if
     * the bar or its bean is missing nothing happens.
     */
    override fun setPhotoPath(fileUrl: String) {
        rootView.findViewById<QuickStartAppBar>(selectedBarId)?.let { bar ->
            bar.getQuickStartAppBean()?.let { bean ->
                bean.fileUrl = fileUrl
                bar.setQuickStartAppBean(bean)
            }
        }
    }

    /**
     * Items are rebuilt from the bars in order, dropping bars without a bean: with four bars and
     * slot 3 empty, three items are saved and slot 4's app loads into appBar3 next time.
     */
    override fun getConfigJson(): String {
        val tempBeans = bars.mapNotNull { appBar ->
            appBar.getQuickStartAppBean()?.let {
                QuickStartApp4DbBean(it.appPackName, it.appName, it.fileUrl)
            }
        }
        // Overwrites the barItems that bindViews read, so the returned JSON reflects the bars'
        // current beans.
        _config.barItems = ArrayList(tempBeans)
        return GsonUtils.toJson(_config)
    }

    /**
     * Codes 12 and 21 get two options, 42 adds background color and alpha for four, and every
     * other code also gets text color for five.
     */
    override fun getEditConfigs(): List<EditConfig> {
        val selectedBean = getSelectedAppBean()

        return when {
            configEntity.code == WidgetType.Quick_Start_Bar_12.code ||
            configEntity.code == WidgetType.Quick_Start_Bar_21.code -> {
                listOf(
                    EditConfig.AppSelect(selectedBean),
                    EditConfig.PhotoSelect()
                )
            }
            configEntity.code == WidgetType.Quick_Start_Bar_42.code -> {
                listOf(
                    EditConfig.AppSelect(selectedBean),
                    EditConfig.PhotoSelect(),
                    EditConfig.BackgroundColor(_config.backgroundColor),
                    EditConfig.Alpha(_config.alpha)
                )
            }
            else -> {
                listOf(
                    EditConfig.AppSelect(selectedBean),
                    EditConfig.PhotoSelect(),
                    EditConfig.BackgroundColor(_config.backgroundColor),
                    EditConfig.Alpha(_config.alpha),
                    EditConfig.TextColor(_config.textColor)
                )
            }
        }
    }

    /**
     * Returns the helper's default bar app list, not the apps currently in the bars.
     */
    fun getAppBeans(): ArrayList<QuickStartAppBean> {
        return QuickStartWidgetHelper.getDefaultBarAppList()
    }

    private fun getSelectedAppBean(): QuickStartAppBean? {
        return rootView.findViewById<QuickStartAppBar>(selectedBarId)?.getQuickStartAppBean()
    }

    /**
     * Direction 0 on the selected bar yields Size(3, 4); any other direction yields Size(4, 3).
     */
    fun getGridSize(): Size {
        val selectedBar = rootView.findViewById<QuickStartAppBar>(selectedBarId)
        return if (selectedBar.direction == 0) {
            Size(3, 4)
        } else {
            Size(4, 3)
        }
    }

    /**
     * Replaces whatever listener attachListener or an earlier call set; null stops notifications.
     */
    fun setListener(listener: QuickStartAppCallback?) {
        this.listener = listener
    }

    fun getListener(): QuickStartAppCallback? = listener

    /**
     * Icons are written first, then one event is tracked with three joined name lists: the default
     * apps, the current apps, and only those bars whose fileUrl is non-empty.
     */
    fun saveIconOnSaveMyWidget() {
        bars.forEach { appBar ->
            val bean = appBar.getQuickStartAppBean()
            bean?.let { saveBitmapToFile(it) }
        }

        val action_name =
            QuickStartWidgetHelper.getDefaultBarAppList().joinToString(separator = StringDecoder.decode("")) {
                it.appName
            }
        val newAppName =
            bars.map { it.getQuickStartAppBean()?.appName }
                .joinToString(separator = StringDecoder.decode(""))
        val newAppPicName =
            bars.filter { it.getQuickStartAppBean()?.fileUrl?.isNotEmpty() == true }
                .map { it.getQuickStartAppBean()?.appName }
                .joinToString(separator = StringDecoder.decode(""))

        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action_name,
                newAppName,
                newAppPicName,
                widgetType = configEntity.code
            )
        )
    }

    /**
     * Beans without a bitmap are skipped, so no file is written for them.
     */
    private fun saveBitmapToFile(appBean: QuickStartAppBean) {
        val bitmap = appBean.bitmap ?: return

        // The cache file name comes from the package name with one decoded substring replaced, so
        // two apps whose names differ only there share a file.
        val cacheFileName =
            appBean.appPackName.replace(StringDecoder.decode(""), StringDecoder.decode(""))
        val path = CachePathProvider.getCachePath(rootView.context, cacheFileName)

        // An existing file is deleted first so the new PNG replaces it rather than being written
        // after it.
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }

        if (FileUtils.createOrExistsFile(path)) {
            val file = File(path)
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } else {
            // When the file cannot be created only a debug log records the path; the icon is not
            // saved.
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + path)
        }
    }

    /**
     * The parent runs first; then a missing selected bar ends the method without changing any
     * view.
     */
    override fun setQuickStartApp(appBean: QuickStartAppBean) {
        super.setQuickStartApp(appBean)
        val selectedAppBar = rootView.findViewById<QuickStartAppBar>(selectedBarId) ?: return

        val defaultQuickStartAppBean = QuickStartWidgetHelper.getAppDbBeanList().find {
            it.appPackName == appBean.appPackName
        }
        val previousAppBean = selectedAppBar.getQuickStartAppBean()

        // Drawable ids are copied from the catalog entry with the same package; an app not in the
        // catalog keeps the ids it came with.
        defaultQuickStartAppBean?.let { defaultBean ->
            appBean.resId = defaultBean.resId
            appBean.horizontalResId = defaultBean.horizontalResId
            appBean.verticalResId = defaultBean.verticalResId
        }

        // The previous bar's custom picture carries over to the new app; with no previous bean the
        // fileUrl becomes an empty string.
        appBean.fileUrl = previousAppBean?.fileUrl ?: ""
        selectedAppBar.setQuickStartAppBean(appBean)
    }

    /**
     * Sets the same field as setListener, so whichever is called last wins.
     */
    fun attachListener(app: QuickStartAppCallback) {
        this.listener = app
    }
}
