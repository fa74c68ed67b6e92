/*
 * Pairs an error code with its message. fromError takes the code from a YGServerError, uses -1 for
 * other Volley errors, and uses an empty message when there is none.
 */
package unnamed

import com.android.volley.VolleyError
import com.talratra.guang.base.net.YGServerError

/** A failed result: its code and message. */
class MediaResult(val code: Int, val message: String) {
    companion object {
        /** A failed request: the server's error code, or -1. */
        @JvmStatic
        fun fromError(error: VolleyError): MediaResult =
            MediaResult((error as? YGServerError)?.errorCode ?: -1, error.message ?: "")
    }
}
