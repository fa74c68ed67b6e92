/*
 * Exposes two JavaScript-callable methods that pass a page's close request and its result string
 * on to listener; if listener is null, both calls do nothing.
 */
package com.dalritro.pipi.wallpaper.ky

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import unnamed.TextSink

@Keep
class KuYinJsInject {
    var listener: TextSink? = null

    @JavascriptInterface
    fun closeWebView() {
        listener?.close()
    }

    @JavascriptInterface
    fun subscribeResult(result: String) {
        listener?.setDataSource(result)
    }
}
