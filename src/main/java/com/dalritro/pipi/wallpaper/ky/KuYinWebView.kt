/*
 * Wraps an inflated WebView in a RelativeLayout and sets it up for embedded web pages: a
 * transparent background, JavaScript and DOM storage on, cookies (including third-party) accepted,
 * and debugging tied to AppConfig3.isDebug. The Back key steps through the page history while
 * history exists. loadUrl adds one extra request header. addJsInterface registers bridge objects
 * such as KuYinJsInject.
 */
package com.dalritro.pipi.wallpaper.ky

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.R
import java.util.HashMap
import unnamed.AppConfig3
import unnamed.StringDecoder

class KuYinWebView<E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnKeyListener,
    ViewCompat.OnUnhandledKeyEventListenerCompat {

    /**
     * The layout must be inflated first, because the next two steps look up the WebView by id.
     */
    init {
        inflateLayout()
        initWebView()
        initKeyListener()
    }

    private fun initKeyListener() {
        // On API 28 and later, Back is caught as an unhandled key event that no view consumed; on
        // older versions, a plain key listener on this view is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            this.setOnKeyListener(this)
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_kuyin_web_view, this)
    }

    private fun initWebView() {
        // Both the background color 0 and alpha 0 make the WebView transparent, so the parent
        // shows through.
        findViewById<WebView>(R.id.mWebView).setBackgroundColor(0)
        findViewById<WebView>(R.id.mWebView).background.alpha = 0
        findViewById<WebView>(R.id.mWebView).apply {
            webViewClient = createWebViewClient()
            webChromeClient = createChromeClient()
            setInitialScale(100)
            settings.apply { applySettings(this) }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // acceptCookie applies to the whole app, while third-party cookies are enabled only
            // for this WebView.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            requestFocus()
            WebView.setWebContentsDebuggingEnabled(AppConfig3.isDebug())
        }
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    private fun applySettings(settings: WebSettings) {
        settings.run {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }
    }

    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        // This acts only on the release of Back and only when history exists; otherwise it returns
        // false so Back reaches the host, for example to close the screen on the first page.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && canGoBack()) {
            goBack()
            true
        } else {
            false
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleKeyEvent(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }

    fun canGoBack(): Boolean {
        return findViewById<WebView>(R.id.mWebView)?.canGoBack() == true
    }

    fun goBack() {
        findViewById<WebView>(R.id.mWebView)?.goBack()
    }

    fun loadUrl(url: String) {
        val headers = HashMap<String, String>()
        // The URL itself is sent as the value of one extra request header.
        headers[StringDecoder.decode("")] = url
        findViewById<WebView>(R.id.mWebView)?.loadUrl(url, headers)
    }

    @SuppressLint("JavascriptInterface")
    fun <T> addJsInterface(@NonNull any: Any, @NonNull name: String) {
        findViewById<WebView>(R.id.mWebView).addJavascriptInterface(any, name)
    }
}
