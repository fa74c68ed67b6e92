/*
 * Holds a resolved location with its coordinates, place names and a source code, plus a fallback
 * default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class LocationBean constructor(
    val latitude: Double,
    val longitude: Double,
    val country: String = StringDecoder.decode(""),
    val province: String,
    val city: String,
    val district: String,
    //数据来源
    val source: Int = 0
) {
    /**
     * Returns just the city when the district equals it, so city X with district X gives X.
     * Otherwise it joins the two with a space.
     */
    fun cityAndDistrict(): String = if (city == district) city else "$city $district"

    /**
     * Two beans with the same latitude and longitude are equal even if their names or source
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is LocationBean) false
        else other.latitude == latitude && other.longitude == longitude
    }

    companion object {
        // 默认位置
        fun defaultLocation(): LocationBean {
            return LocationBean(
                0.0,
                104.066541,
                province = StringDecoder.decode(""),
                city = StringDecoder.decode(""),
                district = StringDecoder.decode("")
            )
        }
    }
}
