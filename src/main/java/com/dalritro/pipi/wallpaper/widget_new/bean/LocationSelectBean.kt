/*
 * Holds one location choice, with names and coordinates kept as strings, and turns it into a
 * LocationBean tagged with a source given by the caller.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class LocationSelectBean(val code: String = "",
                              val nameCn: String = "",
                              val districtCn: String = "",
                              val provCn: String = "",
                              val lng: String = "",
                              val lat: String = "",
                              val searchCn: String = "") {

    fun toLocationBean(source: Int): LocationBean {
        // A blank or non-numeric lat or lng becomes 0.0 rather than throwing, so "" and "abc" both
        // give 0.0. nameCn is passed as the city.
        return LocationBean(lat.toDoubleOrNull() ?: 0.0, lng.toDoubleOrNull() ?: 0.0, province = provCn, district = districtCn, city = nameCn, source = source)
    }
}
