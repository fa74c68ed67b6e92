/*
 * Immutable air-conditioner widget state. Temperature is annotated to stay between 16 and 30, but
 * the constructor does not enforce that range.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.IntRange
import androidx.annotation.Keep

@Keep
data class AirConditionerWidgetState(
    val state: Boolean = true,
    val mode: Int = 1,
    val windSpeed: Int = 3,
    /**
     * 温度
     */
    @IntRange(16, 30)
    val temperature: Int = 26,
    /**
     * 风向
     */
    val windDirection: Int = 1
)
