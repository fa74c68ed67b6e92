/*
 * Lets the user edit a clock widget's time format, background colour, alpha and text colour,
 * holding the choices in a ClockCustomConfig that getConfigJson writes out with Gson. The config
 * is parsed from the stored entity, or built from defaults for the widget code when parsing gives
 * null. bindViews gathers the text views, then runs each setter with the current values, so every
 * setter both records its value and restyles the views.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.ConfigEntity
import unnamed.WidgetHelper

class ClockKulomiEditProvider(lp: ConfigEntity) :
    BaseEditProvider(lp) {
    /**
     * Lazy, so parsing happens on first use; the setters mutate this one instance, which
     * getConfigJson serializes.
     */
    private val config by lazy {
        configEntity.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(lp.code)
    }
    /**
     * Defaults for this widget code, kept apart from config so the fallback lambdas can restore
     * them whatever the user picked.
     */
    private val initialConfig =ClockCustomConfig.forWidgetCode(lp.code)
    private val textViews = mutableListOf<TextView>()

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TimeFormat(config.is24HourFormat),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }


    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun bindViews(context: Context) {
        // Cleared first so a repeated bind adds no duplicates; must precede setTextColor, which
        // only colours views in this list.
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        setBackgroundColor(config.backgroundColor)
        setTextColor(config.textColor)
        setBackgroundAlpha(config.alpha)
        setTimeFormat(config.is24HourFormat)
        // Only Clock_Kulomi_42 gets the weekday in textClock3, set once per bind.
        if (configEntity.code == WidgetType.Clock_Kulomi_42.code) {
            rootView.findViewById<TextView>(R.id.textClock3)
                .setText(WidgetHelper.getWeekdayName())
        }
    }

    /**
     * Every code other than Clock_Kulomi_42 gets the 22 layout.
     */
    override fun getLayoutId(code: String): Int {
        return if (code == WidgetType.Clock_Kulomi_42.code) {
            R.layout.layout_widget_clock_kulomi_42_1
        } else {
            R.layout.layout_widget_clock_kulomi_22_1
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        // The ?.let skips layouts without an ivBg image.
        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let { ImageAlphaHelper.applyAlpha(it, alpha) }
    }

    override fun setTimeFormat(is24Hour: Boolean) {
        super.setTimeFormat(is24Hour)
        config.is24HourFormat = is24Hour
        rootView.findViewById<TextClock>(R.id.textClock1)?.let { textClock ->
            val format = StringDecoder.decode(if (is24Hour) "" else "")
            // One pattern goes to both fields, so is24Hour alone picks it, whatever the device's
            // 24-hour setting.
            textClock.format12Hour = format
            textClock.format24Hour = format
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        rootView.let { view ->
            view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let { imageView ->
                BackgroundColorApplier.applyBackground(
                    view.context,
                    imageView,
                    choose
                ) {
                    // Fallback handed to the applier: the default background image for this widget
                    // code.
                    imageView.setImageResource(initialConfig.backgroundColor.resId)
                }
            }
        }
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv, bean) {
                // Fallback per text view: this widget code's default text colour.
                tv.setTextColor(initialConfig.textColor.color)
            }
        }
    }
}
