/*
 * Centred popup base that forwards create, show and dismiss to the PopupHooks defaults and keeps
 * its own view cache.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView

/** The base of the app's centred popups; its hooks are in PopupHooks. */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context), PopupHooks {

    /**
     * Per-popup cache behind PopupHooks.findCachedView.
     */
    override val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /** The inflated content. */
    val contentLayout: View
        get() = contentView

    /**
     * The hooks run after super, so the content view already exists.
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
     * The cache is emptied only after the popup is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }
}
