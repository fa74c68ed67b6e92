/*
 * Fills the child views of dial-style widget layouts. Each method takes an inflated view and finds
 * its children by id. It then sets the background, alpha, temperature, info text or text colour,
 * choosing by which WidgetType code matches lp.code. The class holds no state; the info method
 * reads device figures from the shared NewAppWidgetManager.deviceStatus and dates from Calendar.
 * Every method except updateInfo returns without touching the view when the code is not one it
 * handles.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.ConfigEntity
import unnamed.StringDecoder
import java.util.Calendar
import java.util.TimeZone

/**
 * Stateless, so one instance can serve any number of widget views; each call works only on the
 * view passed in.
 */
class DialViewLogic {
    fun updateBackground(
        view: View,
        context: Context,
        lp: ConfigEntity,
        config: ClockCustomConfig
    ) {
        // Only these three dial types are handled here; any other code returns before ivBg is
        // looked up.
        if (lp.code != WidgetType.Clock_Dial_Simple.code
            && lp.code != WidgetType.XPanel_Dial_Vintage.code
            && lp.code != WidgetType.XPanel_Dial_Broken_Screen.code
        ) return
        val ivBg: ImageView = view.findViewById(R.id.ivBg)

        // The helper is given the configured background colour and a lambda;
        // BackgroundColorApplier decides when the lambda runs.
        unnamed.BackgroundColorApplier.applyBackground(
            context,
            ivBg,
            config.backgroundColor
        ) {
            if (lp.code == WidgetType.Clock_Dial_Simple.code) {
                ivBg.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_dial_simple_22_1)
            } else {
                // Vintage and Broken_Screen get the transparent colour resource instead of the
                // simple dial image.
                ivBg.setImageResource(com.dalritro.pipi.wallpaper.R.color.transparent)
            }
        }
    }

    fun updateTemperature(
        view: View,
        context: Context,
        lp: ConfigEntity,
        config: ClockCustomConfig,
        weatherResult: WeatherFetcher.WeatherResult?
    ) {
        // Only the two XPanel dials show temperature; Clock_Dial_Simple is excluded here.
        if (lp.code != WidgetType.XPanel_Dial_Broken_Screen.code
            && lp.code != WidgetType.XPanel_Dial_Vintage.code
        ) return
        val tvTemperature: TextView = view.findViewById(R.id.tvTemperature)
        // A null result shows a decoded string. A result whose curWeather or temperature is null
        // shows "0°", and a temperature of 23 shows "23°".
        tvTemperature.text = if (weatherResult == null) {
            StringDecoder.decode("")
        } else {
            "${weatherResult.weatherQuery.curWeather?.temperature ?: 0}°"
        }
        val ivTemperature: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivTemperature)
        // A missing skycon becomes an empty string, so an icon resource is still looked up and set
        // when there is no weather.
        ivTemperature.setImageResource(
            unnamed.IconResolver.getLargeIconRes(
                weatherResult?.weatherQuery?.curWeather?.skycon ?: ""
            )
        )
    }

    fun updateAlpha(
        view: View,
        context: Context,
        lp: ConfigEntity,
        config: ClockCustomConfig
    ) {
        // Same three types as updateBackground, so alpha and background are applied to the same
        // ivBg.
        if (lp.code != WidgetType.Clock_Dial_Simple.code
            && lp.code != WidgetType.XPanel_Dial_Vintage.code
            && lp.code != WidgetType.XPanel_Dial_Broken_Screen.code
        ) return
        val ivBg: ImageView = view.findViewById(R.id.ivBg)
        unnamed.ImageAlphaHelper.applyAlpha(ivBg, config.alpha)
    }

    fun updateInfo(
        view: View,
        context: Context,
        lp: ConfigEntity
    ) {
        // The final else covers every code other than the three named ones and expects pbBattery,
        // tvBattery, pbStorage and tvStorage in the layout.
        if (lp.code == WidgetType.Clock_Dial_Simple.code) {
            val value = Calendar.getInstance()
            // Uses the device's default time zone, unlike the Vintage branch below.
            val dayOfWeek: String = when (value.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> StringDecoder.decode("")
                Calendar.MONDAY -> StringDecoder.decode("")
                Calendar.TUESDAY -> StringDecoder.decode("")
                Calendar.WEDNESDAY -> StringDecoder.decode("")
                Calendar.THURSDAY -> StringDecoder.decode("")
                Calendar.FRIDAY -> StringDecoder.decode("")
                Calendar.SATURDAY -> StringDecoder.decode("")
                else -> ""
            }
            val tvWeekDay: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvWeekDay)
            tvWeekDay.text = dayOfWeek

            val tvDay: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvDay)
            // Day of month is not padded, so the 5th shows "5".
            tvDay.text = value.get(Calendar.DAY_OF_MONTH).toString()
        } else if (lp.code == WidgetType.XPanel_Dial_Vintage.code) {
            val tvLunar: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvLunar)
            val tvBattery: TextView = view.findViewById(R.id.tvBattery)
            val tvStorage: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvStorage)
            val tvStep: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvStep)

            val deviceStatus = NewAppWidgetManager.deviceStatus
            // deviceStatus.mode is written with a percent sign, so 80 shows "80%".
            tvBattery.text = "${deviceStatus.mode}%"
            tvStorage.text = "${deviceStatus.sdCardStorage.getUsedPercentInt()}%"
            val calendar = Calendar.getInstance()
            // The lunar date is taken from a calendar set to a decoded time-zone id, so near
            // midnight it can fall on a different day than the default-zone calendar.
            calendar.timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
            // Calendar.MONTH is zero-based, hence the +1; March gives 2 and is passed as 3.
            val lunar = unnamed.DateFormatter.getLunarDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Element 2 of the lunar result is formatted with formatLunarDay and appended after a
            // decoded prefix.
            tvLunar.text = "${StringDecoder.decode("")}${unnamed.DateFormatter.formatLunarDay(lunar[2])}"
            tvStep.text = unnamed.StepCountStore.getTodayCount().toString()
        } else if (lp.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            val tvBattery: TextView = view.findViewById(R.id.tvBattery)
            val tvStorage: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvStorage)
            val tvStep: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvStep)
            val tvBrightness: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvBrightness)
            val pbMemory: CircularProgressBar = view.findViewById(com.dalritro.pipi.wallpaper.R.id.pbMemory)
            val tvMemory: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvMemory)

            val deviceStatus = NewAppWidgetManager.deviceStatus
            tvBattery.text = "${deviceStatus.mode}%"
            tvStorage.text = "${deviceStatus.sdCardStorage.getUsedPercentInt()}%"
            tvStep.text = unnamed.StepCountStore.getTodayCount().toString()
            tvBrightness.text = "${deviceStatus.level}%"
            // The ring gets the unrounded used percentage, while the label below gets the integer
            // form.
            pbMemory.progress = deviceStatus.internalStorage.getUsedPercent()
            tvMemory.text = "${deviceStatus.internalStorage.getUsedPercentInt()}%"
        } else {
            val pbBattery: SimpleSectorProgressBar = view.findViewById(R.id.pbBattery)
            val tvBattery: TextView = view.findViewById(R.id.tvBattery)
            val pbStorage: SimpleSectorProgressBar = view.findViewById(com.dalritro.pipi.wallpaper.R.id.pbStorage)
            val tvStorage: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvStorage)

            val deviceStatus = NewAppWidgetManager.deviceStatus
            // The sector bar takes the same mode value that the label shows, converted to float.
            pbBattery.setProgress(deviceStatus.mode.toFloat())
            // The number is drawn at 10 sp and the decoded suffix at 8 sp; the true flag makes
            // SpanUtils read the sizes as sp.
            SpanUtils.with(tvBattery)
                .append(deviceStatus.mode.toString()).setFontSize(10, true)
                .append(StringDecoder.decode("")).setFontSize(8, true)
                .create()

            // Progress keeps the fraction while the label truncates, so 63.8 fills to 63.8 and
            // shows "63".
            val usage = deviceStatus.sdCardStorage.getUsedPercent().toFloat()
            pbStorage.setProgress(usage)
            SpanUtils.with(tvStorage)
                .append(usage.toInt().toString()).setFontSize(10, true)
                .append(StringDecoder.decode("")).setFontSize(8, true)
                .create()
        }
    }

    fun updateTextColor(
        view: View,
        context: Context,
        lp: ConfigEntity,
        config: ClockCustomConfig
    ) {
        if (lp.code != WidgetType.Clock_Dial_Simple.code
        ) return

        val list = ArrayList<TextView>()
        // Gathers the TextViews found under view into list, so the colour is applied to each of
        // them.
        unnamed.WidgetHelper.collectTextViews(view, list)

        if (lp.code == WidgetType.Clock_Dial_Simple.code) {
            for (textView in list) {
                // The configured text colour and a lambda are both handed to the helper; the
                // lambda sets one decoded colour on the four hour numerals and another on the day
                // and weekday texts. Any other TextView is left unchanged by the lambda.
                unnamed.TextColorHelper.applyColorOrCallback(
                    textView,
                    config.textColor
                ) {
                    when (textView.id) {
                        com.dalritro.pipi.wallpaper.R.id.tv12, R.id.tv3, com.dalritro.pipi.wallpaper.R.id.tv6, com.dalritro.pipi.wallpaper.R.id.tv9 -> {
                            textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        }

                        com.dalritro.pipi.wallpaper.R.id.tvDay, com.dalritro.pipi.wallpaper.R.id.tvWeekDay -> {
                            textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        }
                    }
                }
            }
        }
    }
}
