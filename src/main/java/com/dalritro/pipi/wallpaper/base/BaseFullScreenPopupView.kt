/*
 * Full-screen popup base that adds itself to PopupManager on show, removes itself on dismiss, and
 * calls onPopupCreated after the popup's own create step.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupManager

open class BaseFullScreenPopupView constructor(mContext: Context) :
    FullScreenPopupView(mContext) {

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /** Runs once the content is created. */
    open fun onPopupCreated() {}

    override fun onCreate() {
        super.onCreate()
        onPopupCreated()
    }

    override fun onDismiss() {
        super.onDismiss()
        PopupManager.remove(this)
    }

    override fun onShow() {
        super.onShow()
        PopupManager.add(this)
    }

    /**
     * Misses fall back to findViewById on the popup. Null results are not cached. Nothing here
     * empties the cache except clearViewCache.
     */
    open fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
