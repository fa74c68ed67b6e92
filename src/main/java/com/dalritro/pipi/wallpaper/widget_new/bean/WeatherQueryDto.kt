/*
 * Data classes for the weather reply. @Keep stops shrinking from renaming them, so property names
 * stay the JSON keys. Every field is nullable and defaults to null, so a missing key leaves null
 * instead of failing construction.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

/** The server's weather answer (WeatherFetcher): current weather and the coming days. */
@Keep
data class WeatherQueryDto(
    val curWeather: WeatherQueryCurWeather? = null,
    val dailyWeather: List<WeatherQueryDailyWeather>? = null
)

@Keep
data class WeatherQueryCurWeather(
    val skycon: String? = null,
    val skyconDes: String? = null,
    val temperature: Int? = null,
    val apparentTemperature: Int? = null,
    val temperatureMin: Int? = null,
    val temperatureMax: Int? = null,
    val comfortLevel: String? = null,
    val comfortDes: String? = null
)

@Keep
data class WeatherQueryDailyWeather(
    val skycon: String? = null,
    val skyconDes: String? = null,
    val temperatureMin: Int? = null,
    val temperatureMax: Int? = null
)
