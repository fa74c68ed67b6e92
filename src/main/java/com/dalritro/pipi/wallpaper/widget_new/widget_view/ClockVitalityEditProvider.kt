/*
 * Builds the editable clock widget preview for two widget codes and keeps a ClockCustomConfig in
 * step with every edit, which getConfigJson serializes. bindViews drives setup: it gathers the
 * text views, replays the stored background color, text color, alpha and time format through the
 * same setters, then sets a weekday image. setTextColor reaches views only after bindViews has
 * filled textViews.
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
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class ClockVitalityEditProvider(appWidgetPo: ConfigEntity) : BaseEditProvider(appWidgetPo) {
    /**
     * Parsed once, on first access; if parsing gives null, the per-code default is used. Every
     * setter mutates this one instance.
     */
    private val _config: ClockCustomConfig by lazy {
        configEntity.parseConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.forWidgetCode(appWidgetPo.code)
    }

    // Default configuration for this widget code, used by the color callbacks
    private val defaultConfig: ClockCustomConfig = ClockCustomConfig.forWidgetCode(appWidgetPo.code)

    /**
     * Filled only by bindViews, so setTextColor before binding updates the config but no views.
     */
    private val textViews = mutableListOf<TextView>()

    override fun getLayoutId(code: String): Int {
        // Any code other than the 42 code, including an unknown one, gets the 22 layout.
        return if (code == WidgetType.Clock_Vitality_42.code) {
            R.layout.layout_widget_clock_vitality_42_1
        } else {
            R.layout.layout_widget_clock_vitality_22_1
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        _config.alpha = alpha
        // If ivBg is absent, only the stored alpha changes.
        rootView.findViewById<ImageView?>(com.wallpaper.sxbz.R.id.ivBg)?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        _config.backgroundColor = choose
        val context = rootView.context
        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let { imgBgView ->
            BackgroundColorApplier.applyBackground(context, imgBgView, choose) {
                // Fallback handed to the applier that shows the default config's background
                // resource instead.
                imgBgView.setImageResource(defaultConfig.backgroundColor.resId)
            }
        }
    }

    override fun setTextColor(bean: ColorBean) {
        _config.textColor = bean
        for (textView in textViews) {
            TextColorHelper.applyColorOrCallback(textView, bean) {
                textView.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    override fun setTimeFormat(is24Hour: Boolean) {
        super.setTimeFormat(is24Hour)
        _config.is24HourFormat = is24Hour
        rootView.findViewById<TextClock?>(R.id.textClock2)?.let { tc ->
            val xx = if (configEntity.code == WidgetType.Clock_Vitality_22.code) {
                StringDecoder.decode(if (is24Hour) "" else "")
            } else {
                StringDecoder.decode(if (is24Hour) "" else "")
            }
            // Both fields get the same pattern, so TextClock shows it whatever the system 24-hour
            // setting is.
            tc.format12Hour = xx
            tc.format24Hour = xx
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        // The list order is the order the edit options are listed in.
        return listOf(
            EditConfig.TimeFormat(_config.is24HourFormat),
            EditConfig.BackgroundColor(_config.backgroundColor),
            EditConfig.Alpha(_config.alpha),
            EditConfig.TextColor(_config.textColor)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(_config)
    }

    override fun bindViews(context: Context) {
        // Cleared first so that binding again does not keep views from an earlier layout.
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        setBackgroundColor(_config.backgroundColor)
        setTextColor(_config.textColor)
        setBackgroundAlpha(_config.alpha)
        setTimeFormat(_config.is24HourFormat)
        // Calendar gives 1 for Sunday through 7 for Saturday, so a Wednesday appends 4 to the
        // decoded name prefix.
        val todayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val resourceId = context.resources.getIdentifier(
            StringDecoder.decode("")+todayOfWeek, StringDecoder.decode(""), context.packageName
        )
        // getIdentifier returns 0 when no resource matches, and then the layout's own weekday
        // image stays.
        if (resourceId != 0) {
            rootView.findViewById<ImageView>(R.id.ivWeekDay).setImageResource(resourceId)
        }
    }
}
