/*
 * Builds a POST request to the app's server. The body is a JSON object holding the timestamp and a
 * signature of it. The timestamp is fixed when the factory is built, so one factory signs every
 * request with the same value.
 */
package unnamed

import androidx.core.text.util.AESUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Builds a report request signed with its timestamp: the address is taken relative to the app's server
 * (AppConfig.serverUrl) and the body carries the timestamp and its signature.
 */
class SignedRequestFactory(private val timestamp: String) {

    fun create(url: String): Request {
        val base = AppConfig.serverUrl.toHttpUrl()
        val body = JSONObject()
            .put(StringDecoder.decode(""), timestamp)
            .put(StringDecoder.decode(""), AESUtils.generateSign(timestamp.toLongOrNull() ?: 0L, StringDecoder.decode("")))
        // The url is resolved against the server address. If it cannot be resolved, resolve
        // returns null and the request goes to the server base address instead.
        return Request.Builder()
            .url(base.resolve(url) ?: base)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }
}
