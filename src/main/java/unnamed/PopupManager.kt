/*
 * Tracks popups in one synchronized map that keeps insertion order, keyed by each view's hash code
 * as text. dismissAll closes the views that are showing, while clear only forgets them.
 */
package unnamed

import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Collections
import java.util.LinkedHashMap

object PopupManager {
    private val views: MutableMap<String, BasePopupView> = Collections.synchronizedMap(LinkedHashMap())

    fun add(view: BasePopupView) {
        val s = view.hashCode().toString()
        Tag.log(StringDecoder.decode("") + s)
        // Adding under an existing key dismisses the stored view first, so re-adding the same view
        // dismisses it and then stores it again.
        if (views.containsKey(s)) {
            views[s]?.dismiss()
        }
        views[s] = view
    }

    fun hasViews(): Boolean {
        if (views.isNotEmpty()) {
            for (s in views.keys) {
                Tag.log(StringDecoder.decode("") + views[s]?.javaClass?.simpleName)
            }
        }
        return views.isNotEmpty()
    }

    fun dismissAll() {
        // Loops over a copy of the values, so the live map is not walked while views are
        // dismissed.
        for (view in ArrayList(views.values)) {
            if (view.isShow) view.dismiss()
        }
        views.clear()
    }

    fun clear() {
        views.clear()
    }

    fun remove(view: BasePopupView) {
        val s = view.hashCode().toString()
        if (views.containsKey(s)) {
            Tag.log(StringDecoder.decode("") + s)
            views.remove(s)
        }
    }
}
