/*
 * Both methods are exposed to page JavaScript through @JavascriptInterface, and WebView calls them
 * off the main thread. Each forwards to the WebCallback and does nothing while none is set.
 */
package unnamed

import android.webkit.JavascriptInterface

/** The desk page's bridge to the app: close the page, open the VIP page. */
class JsBridge {
    private var callback: WebCallback? = null

    fun setCallback(callback: WebCallback?) {
        this.callback = callback
    }

    @JavascriptInterface
    fun close() {
        callback?.onClose()
    }

    @JavascriptInterface
    fun openVip() {
        callback?.onVip()
    }
}
