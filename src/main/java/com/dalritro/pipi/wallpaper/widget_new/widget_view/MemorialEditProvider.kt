/*
 * Drives the edit panel for a memorial-day widget. It loads a MemorialDayConfig from the
 * ConfigEntity, or builds a default for the widget code, and serializes it back to JSON. Every
 * setter first writes the new value into that shared config and then asks MemorialDayViewLogic to
 * redraw only the affected part of rootView. bindViews redraws all four parts in one pass.
 * reportEvent reads daysRemaining from the same viewLogic instance instead of recomputing it.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

class MemorialEditProvider(
    configEntity: ConfigEntity
) : BaseEditProvider(configEntity) {
    /**
     * Parsing runs once, on first access to config; a null parse result falls back to a fresh
     * default for the widget code.
     */
    private val configLazy = lazy {
        configEntity.parseConfig(MemorialDayConfig::class.java)
            ?: MemorialDayConfig.createForCode(configEntity.code)
    }
    private val config: MemorialDayConfig by configLazy

    private val viewLogic = MemorialDayViewLogic()

    /**
     * text and memorialSetting are already EditConfig items held in the config, while color, alpha
     * and text color are wrapped here.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.text,
            config.memorialSetting,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun bindViews(context: Context) {
        // A second, unedited config for the same code is passed alongside the edited one.
        val blankConfig = MemorialDayConfig.createForCode(configEntity.code)
        viewLogic.updateText(rootView, context, config)
        viewLogic.updateBackground(rootView, context, config, blankConfig)
        viewLogic.updateTextColor(rootView, context, config)
        viewLogic.updateBackgroundAlpha(rootView, context, config)
    }

    // Reports the chosen cycle and, for cycle 0, whether days remain
    override fun reportEvent() {
        // Only cycleTime 1, 2 and 3 get their own label; 0 and any other value share the else
        // branch.
        val cycleType = when (config.memorialSetting.cycleTime) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // For cycle 0, a positive daysRemaining picks one label and zero or negative the other;
        // other cycles send an empty name.
        val daysType = if (config.memorialSetting.cycleTime == 0) {
            if (viewLogic.daysRemaining > 0) StringDecoder.decode("") else StringDecoder.decode("")
        } else {
            ""
        }
        // source becomes an empty string if unlock info, the weak activity or its text is missing.
        EventTracker3.track(
            name = StringDecoder.decode(""),
            properties = EventTracker3.buildEvent(
                page = StringDecoder.decode(""),
                module = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                controlId = cycleType,
                controlName = daysType,
                source = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                widgetCode = configEntity.code
            )
        )

    }

    override fun updateCustomText() {
        viewLogic.updateText(rootView, rootView.context, config)
    }

    /**
     * Example: Memorial_Birthday_42 picks the 42_1 layout; any code not listed falls back to the
     * 22_1 layout.
     */
    override fun getLayoutId(code: String): Int {
        return if (code == WidgetType.Memorial_Cute_Rabbit_22.code || code == WidgetType.Memorial_Love_22.code) {
            R.layout.view_widget_memorial_day_custom_22_1
        } else if (code == WidgetType.Memorial_Cute_Rabbit_42.code || code == WidgetType.Memorial_Love_42.code || code == WidgetType.Memorial_Birthday_42.code) {
            R.layout.view_widget_memorial_day_custom_42_1
        } else {
            R.layout.view_widget_memorial_day_custom_22_1
        }
    }

    /**
     * Identical to updateCustomText: only the text is redrawn.
     */
    override fun updateMemorialDay() {
        viewLogic.updateText(rootView, rootView.context, config)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // Stored before the redraw because updateBackgroundAlpha reads the value from config.
        config.alpha = alpha
        viewLogic.updateBackgroundAlpha(rootView, rootView.context, config)
    }

    override fun setBackgroundColor(chooseColor: BackgroundColorChoose) {
        config.backgroundColor = chooseColor
        val blankConfig = MemorialDayConfig.createForCode(configEntity.code)
        viewLogic.updateBackground(rootView, rootView.context, config, blankConfig)
    }

    override fun setTextColor(currentSelectColor: ColorBean) {
        config.textColor = currentSelectColor
        viewLogic.updateTextColor(rootView, rootView.context, config)
    }
}
