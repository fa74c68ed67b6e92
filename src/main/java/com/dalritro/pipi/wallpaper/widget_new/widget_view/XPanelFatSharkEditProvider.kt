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
    private val config: XPanelConfig by lazy {
        lp.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.forCode(lp.code)
    }
    private val logic = XPanelFatSharkLogic()
    override fun getLayoutRes(code: String): Int {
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

    override fun isSupport(code: String): Boolean {
        return true
    }

    override fun getConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun getJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun reRender(context: Context) {
        val views = view
        logic.collectTextViews(views)
        logic.updateWidget(views, lp)
        setTextColorSelect(config.textColor)
        setBackgroundColorSelect(config.backgroundColor)
        setAlphaChange(config.alpha)
    }

    override fun setAlphaChange(alpha: Int) {
        super.setAlphaChange(alpha)
        config.alpha = alpha
        // ✅ 实时更新背景透明度
        val views = view
        logic.setBackgroundAlpha(views, alpha)
    }

    override fun setBackgroundColorSelect(bean: BackgroundColorChoose) {
        config.backgroundColor = bean
        logic.updateBackgroundColor(view, bean, lp)
    }

    override fun setTextColorSelect(colorBean: ColorBean) {
        config.textColor = colorBean
        logic.updateTextColor(colorBean, lp)
    }
}
