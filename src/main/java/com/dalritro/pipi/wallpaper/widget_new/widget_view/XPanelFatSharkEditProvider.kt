/*
 * Builds the editable preview for the fat-shark XPanel widget and keeps an XPanelConfig in step
 * with each edit. The config is parsed lazily from the ConfigEntity. bindViews first gives the
 * rootView to XPanelFatSharkLogic, then replays the stored text color, background color and alpha
 * through the setters. Each setter writes its value into config and pushes it to the views, so
 * getConfigJson serializes the latest choices.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelFatSharkLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity

internal class XPanelFatSharkEditProvider(lp: ConfigEntity) : BaseEditProvider(lp) {
    /**
     * Parsed on first access; when parseConfig yields null, a default built for this widget code
     * is used instead.
     */
    private val config: XPanelConfig by lazy {
        lp.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.forCode(lp.code)
    }
    private val logic = XPanelFatSharkLogic()
    /**
     * Only the 42 and 44 codes have their own previews, and any other code gets the 22 preview
     * layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Fat_Shark_42.code -> {
                R.layout.view_widget_xpanel_fat_shark_42_1_preview
            }

            WidgetType.XPanel_Fat_Shark_44.code -> {
                R.layout.view_widget_xpanel_fat_shark_44_1_preview
            }

            else -> {
                R.layout.view_widget_xpanel_fat_shark_22_1_preview
            }
        }
    }

    fun isSupport(code: String): Boolean {
        return true
    }

    /**
     * The editor shows these settings in this order: text color, background color, then alpha.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun bindViews(context: Context) {
        val views = rootView
        // Text views are collected before updateWidget and before the color setters run, so the
        // logic already holds them when colors are applied.
        logic.collectTextViews(views)
        logic.updateWidget(views, configEntity)
        // Replaying the stored values through the overridden setters makes the freshly bound views
        // match config, and each setter writes the same value back.
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        // Stored after the base handling so getConfigJson reflects the new alpha.
        config.alpha = alpha
        // ✅ 实时更新背景透明度
        val views = rootView
        logic.setBackgroundAlpha(views, alpha)
    }

    override fun setBackgroundColor(bean: BackgroundColorChoose) {
        config.backgroundColor = bean
        logic.updateBackgroundColor(rootView, bean, configEntity)
    }

    override fun setTextColor(colorBean: ColorBean) {
        config.textColor = colorBean
        logic.updateTextColor(colorBean, configEntity)
    }
}
