/*
 * Bottom popup base that hands the platform popup callbacks to the PopupHooks defaults and keeps
 * its own view cache.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView

/** The base of the app's bottom popups; its hooks are in PopupHooks. */
open class BaseBottomPopupView(context: Context) : BottomPopupView(context), PopupHooks {

    /**
     * Per-popup cache behind PopupHooks.findCachedView.
     */
    override val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /** The inflated content. */
    val contentLayout: View
        get() = popupContentView ?: bottomPopupContainer

    /**
     * The hooks run after super, so the implementation's layout is already in place.
     */
    override fun onCreate() {
        super.onCreate()
        runCreateHooks()
    }

    override fun onShow() {
        super.onShow()
        runShowHooks()
    }

    override fun onDismiss() {
        super.onDismiss()
        runDismissHooks()
    }

    /**
     * The cache is emptied only here, after the popup is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }
}
