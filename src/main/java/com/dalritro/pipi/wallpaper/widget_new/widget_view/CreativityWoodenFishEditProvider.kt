/*
 * Drives the edit preview for wooden fish widgets: it picks one of four layouts by widget code,
 * finds the WoodenFishPreview in it lazily, and pushes the config into it. The config comes from
 * the entity or from defaults for the code. Each setter stores the new value in config, then hands
 * it to the preview together with the default value for the code. getConfigJson serializes the
 * edited config, and reportEvent sends the chosen effect, sound, auto-click state and created code
 * to EventTracker3.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.QuickStartAppCallback
import unnamed.StringDecoder

class CreativityWoodenFishEditProvider(
    configEntity: ConfigEntity
) : BaseEditProvider(configEntity) {

    private val configLazy = lazy {
        configEntity.parseConfig(WoodenFishConfig::class.java)
            ?: WoodenFishConfig.forCode(configEntity.code)
    }

    /**
     * The lookup reads rootView, so woodenFishPreview must not be touched before the root view
     * exists.
     */
    private val previewLazy = lazy {
        rootView.findViewById<WoodenFishPreview>(R.id.woodenFishPreview)
    }

    private val config by configLazy
    private val woodenFishPreview by previewLazy

    override fun bindViews(context: Context) {
        // Fresh defaults for the code, passed alongside the current config so the preview has
        // both.
        val initial = WoodenFishConfig.forCode(configEntity.code)
        woodenFishPreview.applyConfig(config, initial)
    }

    /**
     * The first four entries are config's own edit items passed as they are; background and text
     * color are wrapped here.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.clickText,
            config.specialEffects,
            config.sound,
            config.autoClick,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // 木鱼组件不使用透明度配置
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        // Defaults are rebuilt on each call; the preview gets the chosen background and the code's
        // default one.
        val initial = WoodenFishConfig.forCode(configEntity.code)
        woodenFishPreview.setBackgrounds(choose, initial.backgroundColor)
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        val initial = WoodenFishConfig.forCode(configEntity.code)
        woodenFishPreview.setTextColors(bean, initial.textColor)
    }

    override fun updateCustomText() {
        // Reads the text from config.clickText, so that item must already hold the new text when
        // this runs.
        woodenFishPreview.setText(config.clickText.text)
    }

    override fun setWoodenFishAutoTapping(enabled: Boolean) {
        // The preview state comes from config.autoClick.auto, the value stored in config.
        woodenFishPreview.setAutoClickEnabled(config.autoClick.auto)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun getLayoutId(code: String): Int {
        // For example, the Creativity_WoodenFish2_42 code maps to the woodenfish2 42 layout; any
        // unlisted code gets view_widget_woodenfish_preview_22.
        return when (code) {
            WidgetType.Creativity_WoodenFish2_22.code -> R.layout.view_widget_woodenfish2_preview_22
            WidgetType.Creativity_WoodenFish2_42.code -> R.layout.view_widget_woodenfish2_preview_42
            WidgetType.Creativity_WoodenFish_42.code -> R.layout.view_widget_woodenfish_preview_42
            else -> R.layout.view_widget_woodenfish_preview_22
        }
    }

    override fun reportEvent() {
        // widget_code is looked up through WidgetDetailAct's unlock info and its weak reference; a
        // null anywhere in that chain sends an empty string.
        EventTracker3.track(
            event_name = StringDecoder.decode(""), EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                widget_tcxg = config.specialEffects.effectName,
                widget_yx = config.sound.soundName,
                widget_zdd = StringDecoder.decode(if (config.autoClick.auto) "" else ""),
                widget_code = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                widget_created_code = configEntity.code
            )
        )
    }

    fun onEvent(callback: QuickStartAppCallback) {
    }
}
