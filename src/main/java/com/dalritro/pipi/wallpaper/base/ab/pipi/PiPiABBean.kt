/*
 * Holds one experiment record that PiPiABManager fills through Gson and caches by code.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.StringDecoder

@Keep
class PiPiABBean {
    var code: String = ""
    var configData: String = ""
    var desc: String = ""
    var id: Int = 0
    var prdId: String = ""
    var prdSeries: Int = 0
    var status: Int = 0

    fun getAbValue(): String {
        // Reparses configData on each call and throws JSONException if it is not a JSON object; a
        // missing key gives an empty string.
        return JSONObject(configData).optString(StringDecoder.decode(""), "")
    }
}
