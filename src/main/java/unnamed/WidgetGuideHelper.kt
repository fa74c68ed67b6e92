/*
 * Adds one to a launch counter kept in SPUtils under a decoded key, counting from 0 when the key
 * is unset.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Counts the launches that may show the widget guide. */
object WidgetGuideHelper {
    fun prepare() {
        val key = StringDecoder.decode("")
        SPUtils.getInstance().put(key, SPUtils.getInstance().getInt(key, 0) + 1)
    }
}
