/*
 * Binds weather data and user style choices onto the views of two XPanel simple weather layouts,
 * chosen by the config code. bindWeather reads the location and current conditions from the fetch
 * result; for the _42 layout it also fills four daily forecast columns through bindDailyItem. The
 * background methods find the ivBg image by id and hand alpha and color to helper objects. Text
 * color depends on shared state: collectTextViews must run on the inflated view before
 * updateTextColor, which recolors only the cached TextViews.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.IconResolver
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper
import java.util.Calendar

/**
 * XPanel 简易天气小组件的 view 逻辑
 */
class XPanelSimpleWeatherLogic {

    /**
     * Filled by collectTextViews and read by updateTextColor; it stays empty, so recoloring does
     * nothing, until collection has run.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * 绑定天气数据
     */
    fun bindWeather(
        view: View,
        configEntity: ConfigEntity,
        weatherResult: WeatherFetcher.WeatherResult?
    ) {
        // With no fetch result nothing is bound, and the views keep whatever they showed before.
        if (weatherResult == null) return
        // Any code other than the two XPanel simple weather codes falls to the empty else branch
        // and binds nothing.
        when (configEntity.code) {
            WidgetType.XPanel_Simple_Weather_22.code -> {
                val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvTemperature)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val tvApparent = view.findViewById<TextView>(R.id.tvApparent)
                val (location, weatherQuery) = weatherResult
                // When city and district are equal the city is shown; otherwise the district is
                // shown.
                tvLocation.text = if (location.city == location.district) {
                    location.city
                } else {
                    location.district
                }
                val curWeather = weatherQuery.curWeather
                // A missing current weather block degrades to empty sky codes and zero
                // temperatures instead of throwing.
                val skycon = curWeather?.skycon ?: ""
                val skyconDes = curWeather?.skyconDes ?: ""
                ivTemperature.setImageResource(IconResolver.getLargeIconRes(skycon))
                tvTemperature.text = IconResolver.normalizeValue(skycon, skyconDes)

                val minTemp = curWeather?.temperatureMin ?: 0
                val maxTemp = curWeather?.temperatureMax ?: 0
                // Shown min first, for example min 12 and max 20 give "12/20"; a null value shows
                // as 0.
                tvMaxMinTemperature.text = "$minTemp/$maxTemp"

                val apparent = curWeather?.apparentTemperature ?: 0
                tvApparentTemperature.text = "$apparent°"

                val comfortDes = curWeather?.comfortDes ?: ""
                tvApparent.text = comfortDes
            }
            WidgetType.XPanel_Simple_Weather_42.code -> {
                val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val ivApparent = view.findViewById<ImageView>(R.id.ivApparent)
                val (location, weatherQuery) = weatherResult
                tvLocation.text = if (location.city == location.district) {
                    location.city
                } else {
                    location.district
                }
                val apparent = weatherQuery.curWeather?.apparentTemperature ?: 0
                tvApparentTemperature.text = "$apparent°"
                // With no current comfort level, the icon lookup falls back to a string produced
                // by StringDecoder.
                val comfortLevel =
                    weatherQuery.curWeather?.comfortLevel ?: StringDecoder.decode("")
                ivApparent.setImageResource(IconResolver.getNumberIconRes(comfortLevel))
                val dailyWeather = weatherQuery.dailyWeather ?: emptyList()
                // bindDailyItem indexes positions 0 to 3, so fewer than four days stops here;
                // location and apparent temperature are already bound, and the forecast columns
                // keep their old contents.
                if (dailyWeather.size < 4) return
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvTemperature)
                val tvDay = view.findViewById<TextView>(R.id.tvDay)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                bindDailyItem(dailyWeather, ivTemperature, tvTemperature, tvMaxMinTemperature, tvDay,0)
                val ivTemperature2 = view.findViewById<ImageView>(R.id.ivTemperature2)
                val tvTemperature2 = view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvTemperature2)
                val tvDay2 = view.findViewById<TextView>(R.id.tvDay2)
                val tvMaxMinTemperature2 = view.findViewById<TextView>(R.id.tvMaxMinTemperature2)
                bindDailyItem(dailyWeather, ivTemperature2, tvTemperature2, tvMaxMinTemperature2, tvDay2,1)
                val ivTemperature3 = view.findViewById<ImageView>(R.id.ivTemperature3)
                val tvTemperature3 = view.findViewById<TextView>(R.id.tvTemperature3)
                val tvDay3 = view.findViewById<TextView>(R.id.tvDay3)
                val tvMaxMinTemperature3 = view.findViewById<TextView>(R.id.tvMaxMinTemperature3)
                bindDailyItem(dailyWeather, ivTemperature3, tvTemperature3, tvMaxMinTemperature3, tvDay3,2)
                val ivTemperature4 = view.findViewById<ImageView>(R.id.ivTemperature4)
                val tvTemperature4 = view.findViewById<TextView>(R.id.tvTemperature4)
                val tvDay4 = view.findViewById<TextView>(R.id.tvDay4)
                val tvMaxMinTemperature4 = view.findViewById<TextView>(R.id.tvMaxMinTemperature4)
                bindDailyItem(dailyWeather, ivTemperature4, tvTemperature4, tvMaxMinTemperature4, tvDay4,3)
            }
            else -> { }
        }
    }

    /**
     * 背景透明度
     */
    fun applyBackgroundAlpha(view: View, alpha: Int) {
        // The nullable lookup skips layouts that have no ivBg view.
        view.findViewById<ImageView?>(com.wallpaper.sxbz.R.id.ivBg)?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    /**
     * 收集文本控件
     */
    fun collectTextViews(view: View) {
        // Clearing first keeps repeated calls from adding the same TextViews twice; the helper
        // fills a fresh list that then replaces the cache.
        textViews.clear()
        val list = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, list)
        textViews.addAll(list)
    }

    /**
     * 文本颜色选择处理
     */
    fun updateTextColor(colorBean: ColorBean, configEntity: ConfigEntity) {
        // Each cached TextView gets the chosen color through TextColorHelper; the lambda is the
        // fallback passed to it, which sets plain white.
        textViews.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv, colorBean) {
                tv.setTextColor(Color.WHITE)
            }
        }
    }


    /**
     * 背景颜色选择处理
     */
    fun updateBackgroundColor(view: View, choose: BackgroundColorChoose, config: ConfigEntity) {
        val context = view.context
        val ivBg = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        // Layouts without an ivBg view are left untouched.
        ivBg?:return
        BackgroundColorApplier.applyBackground(
            context = context,
            imageView = ivBg,
            choose = choose) {
            // The fallback background color is parsed from a decoded string, and Color.parseColor
            // throws if that string is not a valid color.
            ivBg.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    /**
     * Fills one forecast column from dailyWeather[position]; the caller must make sure the list is
     * long enough for that index.
     */
    private fun bindDailyItem(dailyWeather: List<WeatherQueryDailyWeather>, ivTemperature: ImageView, tvTemperature: TextView, tvMaxMinTemperature: TextView, tvDay: TextView,position:Int) {
        val item = dailyWeather[position ]
        val skycon = item.skycon ?: ""
        val skyconDes = item.skyconDes ?: ""
        ivTemperature.setImageResource(IconResolver.getLargeIconRes(skycon))
        tvTemperature.text = IconResolver.normalizeValue(skycon, skyconDes)
        // As in the current-weather branch, missing temperatures show as 0 in the "min/max" text.
        val minTemp = item.temperatureMin ?: 0
        val maxTemp = item.temperatureMax ?: 0
        tvMaxMinTemperature.text = "$minTemp/$maxTemp"
        // Only positions 2 and 3 get a computed weekday label; for positions 0 and 1, tvDay is not
        // set here.
        if (position >= 2){
            val calendar = Calendar.getInstance()
            // Adding to DAY_OF_WEEK moves the date forward by days, so on a Wednesday position 2
            // gives Friday and position 3 gives Saturday, wrapping past Saturday into Sunday.
            calendar.add(Calendar.DAY_OF_WEEK,position)
            // Each weekday maps to its own StringDecoder label; the else branch gives empty text
            // and is not reachable for Calendar's seven values.
            tvDay.text =  when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> StringDecoder.decode("")
                Calendar.MONDAY -> StringDecoder.decode("")
                Calendar.TUESDAY -> StringDecoder.decode("")
                Calendar.WEDNESDAY -> StringDecoder.decode("")
                Calendar.THURSDAY -> StringDecoder.decode("")
                Calendar.FRIDAY -> StringDecoder.decode("")
                Calendar.SATURDAY -> StringDecoder.decode("")
                else -> ""
            }
        }
    }
}
