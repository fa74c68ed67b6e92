/*
 * Builds the editable preview for the dinosaur XPanel widget, handing all view work to
 * XPanelDinosaurLogic while this class keeps only the config state. The config is parsed from
 * configEntity on first access, with the per-code default as the fallback. Every setter then
 * mutates that same instance, so getConfigJson and getEditConfigs reflect each edit.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic

import unnamed.BaseEditProvider
import unnamed.ConfigEntity

class XPanelDinosaurEditProvider(
    lp: ConfigEntity
) : BaseEditProvider(lp) {

    private val logic = XPanelDinosaurLogic()
    /**
     * Parsing runs once, and every later read of config returns the same object, which is why the
     * setters' changes persist.
     */
    private val configLazy = lazy {
        configEntity.parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.forCode(configEntity.code)
    }

    private val config: XPanelConfig
        get() = configLazy.value

    /**
     * The text views are collected and the device status is drawn before the three setters replay
     * the stored text colour, background colour and alpha onto the new views.
     */
    override fun bindViews(context: Context) {
        logic.collectTextViews(rootView)
        logic.updateStatus(rootView, configEntity)
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    /**
     * Only the 42 and 44 codes have dedicated layouts; any other code falls back to the 22 layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Dinosaur_42.code -> R.layout.view_widget_xpanel_dinosaur_42_1
            WidgetType.XPanel_Dinosaur_44.code -> R.layout.view_widget_xpanel_dinosaur_44_1
            else -> R.layout.view_widget_xpanel_dinosaur_22_1
        }
    }

    fun isSupported(code: String) = true

    override fun getEditConfigs() = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun getConfigJson() = GsonUtils.toJson(config)

    /**
     * The base handling runs first, then the alpha is stored in config and passed to the logic as
     * the background level.
     */
    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        logic.setBackgroundLevel(rootView, alpha)
    }

    override fun setBackgroundColor(colorChoose: BackgroundColorChoose) {
        config.backgroundColor = colorChoose
        // configEntity is passed along with the chosen colour so the logic can fall back to its
        // defaults.
        logic.updateBackgroundColor(rootView, colorChoose, configEntity)
    }

    override fun setTextColor(colorBean: ColorBean) {
        config.textColor = colorBean
        logic.updateTextColor(colorBean, configEntity)
    }
}
