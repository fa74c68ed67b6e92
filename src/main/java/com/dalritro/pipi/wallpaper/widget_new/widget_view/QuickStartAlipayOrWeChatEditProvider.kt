/*
 * Backs the edit screen for the quick start Alipay and WeChat widgets, where the user changes
 * background colour, alpha and text colour. Settings are parsed lazily from the config entity or
 * fall back to defaults for the widget type. Each setter writes its value into that config before
 * QuickStartAlipayOrWeChatViewLogic redraws rootView, so getConfigJson reflects the latest
 * choices. bindViews binds the base views and then replays the stored values through the same
 * setters.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.QuickStartAlipayOrWeChatViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity

class QuickStartAlipayOrWeChatEditProvider(lp: ConfigEntity) : BaseEditProvider(lp) {
    private val configLazy = lazy {
        configEntity.parseConfig(QuickStartCustomConfig::class.java)
            ?: QuickStartCustomConfig.forWidgetType(configEntity.code)
    }
    private val config get() = configLazy.value
    /**
     * Built from the code alone and never edited, so it keeps the type's original background to
     * pass as a fallback in setBackgroundColor.
     */
    private val defaultConfig = QuickStartCustomConfig.forWidgetType(lp.code)

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun bindViews(context: Context) {
        viewLogic.bindViews(context, rootView, configEntity)
        // Replaying through the setters redraws the views and writes the same values back into
        // config unchanged.
        setTextColor(config.textColor)
        setBackgroundAlpha(config.alpha)
        setBackgroundColor(config.backgroundColor)
    }

    override fun getLayoutId(code: String): Int {
        // Only the 42 and 44 codes are matched; any other code, including an unknown one, gets the
        // 22 layout.
        return when (code) {
            WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code ->
                R.layout.view_widget_quick_start_alipay_or_wechat_42

            WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code ->
                R.layout.view_widget_quick_start_alipay_or_wechat_44

            else ->
                R.layout.view_widget_quick_start_alipay_or_wechat_22
        }
    }

    override fun setBackgroundAlpha(progress: Int) {
        // The base handling runs before the new alpha is stored and drawn.
        super.setBackgroundAlpha(progress)
        config.alpha = progress
        viewLogic.setBackgroundAlpha(rootView, progress)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackground(rootView, choose, defaultConfig.backgroundColor)
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        viewLogic.updateTextColor(rootView, bean)
    }

    /**
     * A single instance is created with the provider, and every view update below passes rootView
     * to it.
     */
    private val viewLogic = QuickStartAlipayOrWeChatViewLogic()
}
