/*
 * Holds one search history entry; name defaults to empty, never null.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import androidx.annotation.Keep

@Keep
open class SearchHistoryBean{
    var name :String =""
}
