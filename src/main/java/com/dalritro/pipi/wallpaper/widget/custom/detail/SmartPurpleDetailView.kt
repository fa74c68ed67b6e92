/*
 * Smart purple widget detail preview: two stacked layouts are bound by a SmartPurpleBinder at
 * construction, then weather goes to bindWeather after each successful fetch.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.SmartPurpleBinder

class SmartPurpleDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override fun setupContent() {
        addLayout(R.layout.view_super_widget_smart_purple_46_1)

        // 组件详情预览，46_1
        addLayout(R.layout.layout_super_widget_smart_purple_46_1)

        //触发控件相关数据，做好数据控制
        SmartPurpleBinder().bind(this)
    }

    override fun onWeatherLoaded(result: WeatherFetcher.WeatherResult) {
        super.onWeatherLoaded(result)

        // A fresh binder each time, so no instance state is kept between bind and bindWeather.
        SmartPurpleBinder().bindWeather(this, result)
    }
}
