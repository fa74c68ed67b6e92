/*
 * Lets the user edit a simple clock widget's time format, background colour, alpha and text
 * colour, keeping them in a ClockCustomConfig that getConfigJson serializes with Gson. The config
 * is parsed from the stored entity, falling back to defaults for the widget code on null.
 * bindViews collects the text views, reapplies every saved setting through the setters, then for
 * the 22 and 44 variants writes today's month and day into text2.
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
import java.util.Calendar
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.DateFormatter
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.ConfigEntity
import unnamed.WidgetHelper

class ClockSimpleEditProvider(lp: ConfigEntity) :
    BaseEditProvider(lp) {
    /**
     * Lazy and shared by all setters, so each edit lands in the object getConfigJson writes out.
     */
    private val config by lazy {
        configEntity.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(lp.code)
    }
    /**
     * Built eagerly from the widget code alone; the fallbacks use it, never the user's choices.
     */
    private val initialConfig = ClockCustomConfig.forWidgetCode(lp.code)
    private val textViews = mutableListOf<TextView>()

    override fun setTimeFormat(is24Hour: Boolean) {
        super.setTimeFormat(is24Hour)
        config.is24HourFormat = is24Hour
        // Here the clock is textClock3; layouts without it are skipped by the ?.let.
        rootView.findViewById<TextClock>(R.id.textClock3)?.let { textClock ->
            val format = StringDecoder.decode(if (is24Hour) "" else "")
            // Both patterns get the same string so the device's 24-hour setting has no effect.
            textClock.format12Hour = format
            textClock.format24Hour = format
        }

    }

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
        // Must run before setTextColor, which colours only views in this list; clearing stops a
        // rebind from doubling them.
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        setBackgroundColor(config.backgroundColor)
        setTextColor(config.textColor)
        setBackgroundAlpha(config.alpha)
        setTimeFormat(config.is24HourFormat)

        // Clock_Simple_42 gets no date text.
        if (configEntity.code == WidgetType.Clock_Simple_22.code
            || configEntity.code == WidgetType.Clock_Simple_44.code
        ) {
            // March reads as 2 from Calendar, so the +1 shows 3.
            val showMonth =
                DateFormatter.formatNumber(Calendar.getInstance().get(Calendar.MONTH) + 1) // 注意：月份从0开始
            val showDay = DateFormatter.formatNumber(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            // text2 is looked up without a null check, so the 22 and 44 layouts must contain it.
            rootView.findViewById<TextView>(R.id.text2).text =
                showMonth + StringDecoder.decode("") + showDay + ""
        }
    }

    override fun getLayoutId(code: String): Int {
        // Codes other than Clock_Simple_42 and Clock_Simple_44 fall to the 22 layout.
        return if (code == WidgetType.Clock_Simple_42.code) {
            R.layout.layout_widget_clock_simple_42_1
        } else if (code == WidgetType.Clock_Simple_44.code) {
            R.layout.layout_widget_clock_simple_44_1
        } else {
            R.layout.layout_widget_clock_simple_22_1
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        // Records alpha, then fades the ivBg image if the layout has one.
        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let { ImageAlphaHelper.applyAlpha(it, alpha) }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor=choose
        rootView.let { view ->
            view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let { imageView ->
                BackgroundColorApplier.applyBackground(
                    view.context, imageView, choose
                ) {imageView.setImageResource(initialConfig.backgroundColor.resId)  }
            }
        }
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor=bean
        textViews.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv,bean){
                // The callback resets the view to the default text colour for this widget code.
                tv.setTextColor(initialConfig.textColor.color) }
        }
    }
}
