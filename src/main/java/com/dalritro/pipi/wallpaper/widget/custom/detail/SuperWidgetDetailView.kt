/*
 * Base FrameLayout for widget detail previews. Its constructor fills the view through
 * setupContent, which stacks layouts with addLayout; findCachedView memoizes lookups by id until
 * clearViewCache. loadWeather fetches through WeatherFetcher and hands only successful results to
 * onWeatherLoaded.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.WeatherHelper

/**
 * 用法 ： 1。要使用新增加精华内容的话，setupContent中进行addLayout写入资源
 *        2.其次进行数据控制，进行数据结构处理
 *        3.clearViewCache()进行自定义view清除处理
 */
abstract class SuperWidgetDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attr, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View>()

    val helper = WeatherHelper()

    init {
        layoutParams = LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Runs before any subclass property initializers, so setupContent overrides must not rely
        // on subclass fields.
        init()
    }

    private fun init() {
        setupContent()
    }

    abstract fun setupContent()

    fun addLayout(layoutId: Int) {
        // Passing this as parent gives the root FrameLayout params; later addLayout calls draw
        // over earlier ones.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
    }

    open fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // This return exits findCachedView, so a missing id yields null and nothing is cached.
            findViewById<View>(id) ?: return null
        }
    }

    /**
     * Forecast day count passed to fetchWeather.
     */
    open fun getDayCount(): Int = 4

    fun loadWeather(bean: LocationBean) {
        WeatherFetcher(context).fetchWeather(bean, getDayCount()) { result ->
            handleWeatherResult(result)
        }
    }

    private fun handleWeatherResult(result: Result<WeatherFetcher.WeatherResult>) {
        result.getOrNull()?.let { data ->
            onWeatherLoaded(data)
        }
    }

    open fun onWeatherLoaded(result: WeatherFetcher.WeatherResult) { }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
