/*
 * Static helpers for UTF-8 form encoding, so "a b&c" becomes "a+b%26c" and back.
 */
package unnamed

import java.net.URLDecoder
import java.net.URLEncoder

/** URL encoding (application/x-www-form-urlencoded, UTF-8). */
object UrlCodec {
    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

    @JvmStatic
    fun decode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())
}
