/*
 * Stores the app's opening source in the default SPUtils preferences. getSource returns an empty
 * string until one is saved.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Keeps where the app was opened from (a widget, a notification, ...); an empty source keeps the last one. */
object SourceTracker {

    fun saveSource(source: String) {
        if (source.isNotEmpty()) {
            SPUtils.getInstance().put(StringDecoder.decode(""), source)
        }
    }

    fun getSource(): String = SPUtils.getInstance().getString(StringDecoder.decode(""), "")
}
