/*
 * Edit-time provider for the two regular calendar widgets. It picks a layout per widget code,
 * fills in the weekday and lunar-date text, and applies background colour, background alpha and
 * text colour. Settings come from the config saved on the entity, or from a per-code default when
 * parsing yields null. Every setter writes its value back into that config, so getConfigJson
 * serialises the current edits. bindViews must run first on a root view, because it gathers the
 * text views that setTextColor recolours, and a second default instance supplies the fallback
 * background and text colour.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.BackgroundColorApplier
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.TextColorHelper
import unnamed.WidgetHelper

/**
 * 日历-常规-1/-2
 */
class CalendarRegularEditProvider(lp: ConfigEntity) :
    BaseEditableWidget(lp) {

    /**
     * Parsed on first access, and the setters then mutate this same instance; a null parse result
     * falls back to the default for this widget code.
     */
    private val configLazy = lazy {
        configEntity.parseConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.forWidgetCode(lp.code)
    }
    private val config: CalendarCustomConfig get() = configLazy.value

    // 默认配置
    private val defaultConfig: CalendarCustomConfig = CalendarCustomConfig.forWidgetCode(lp.code)

    /**
     * The three editor options, each seeded from the current config value.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    /**
     * Filled by bindViews and read by setTextColor, so it is empty until bindViews runs and
     * earlier text colour changes touch no views.
     */
    private val textViews = ArrayList<TextView>()

    override fun bindViews(context: Context) {
        // Cleared first so that binding again does not collect the same views twice.
        textViews.clear()
        // 收集文字控件
        WidgetHelper.collectTextViews(rootView, textViews)
        // 应用已保存的样式
        setBackgroundColor(config.backgroundColor)
        // Runs after the views are collected so the saved text colour reaches every gathered
        // TextView.
        setTextColor(config.textColor)
        setBackgroundAlpha(config.alpha)
        rootView.apply {
            // 星期
            val week = WidgetHelper.getWeekdayName()
            rootView.findViewById<TextView>(R.id.textClock2).text = week
            // 农历
            val nl = MyAppWidgetHelper.getLunarDate()
            rootView.findViewById<TextView>(R.id.textClock4).text = nl
        }
    }

    /**
     * Chosen from configEntity.code; any code other than the two regular ones gets the cute-clouds
     * layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (configEntity.code) {
            //  日历 - 常规 - 1
            WidgetType.Calendar_Regular_1.code -> R.layout.layout_widget_non_mainstream_red_22
            // 日历 - 常规 - 2
            WidgetType.Calendar_Regular_2.code -> R.layout.layout_widget_cute_clouds_22
            else -> R.layout.layout_widget_cute_clouds_22
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        // Stored so the saved JSON carries the alpha as well.
        config.alpha = alpha
        val bgImageView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        // A layout without the ivBg image skips the alpha step.
        bgImageView?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val context = rootView.context
        // The colour is still recorded in config when the layout has no ivBg view; only the
        // drawing is skipped.
        val bg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
        // The lambda is the fallback path and shows the default config's background resource
        // instead.
        BackgroundColorApplier.applyBackground(context, bg, choose) {
            // 兜底：使用默认配置的背景
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv, bean) {
                // The fallback colour comes from the per-code default, not from the saved config.
                tv.setTextColor(defaultConfig.textColor.color) // 兜底
            }
        }
    }
}
