/*
 * A RelativeLayout that inflates a layout holding a WebView, sets it up for JavaScript, zoom and
 * multiple windows, and routes the back key into the page's history. The init block inflates
 * before setup because setup and key handling both use the webView found during inflation. If the
 * layout has no view with that id, webView stays null and every later call does nothing. Back
 * presses reach handleKeyEvent through the unhandled-key listener on API 28 and up, and through an
 * ordinary key listener below that.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.R
import unnamed.AppConfig3

/**
 * 网页控件
 */
class SmartWebView<E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    /**
     * Null until inflateLayout finds the WebView, so every public method goes through it with safe
     * calls.
     */
    var webView: WebView? = null

    init {
        inflateLayout()
        setupWebView()
        registerKeyListener()
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun registerKeyListener() {
        // On API 28 and up the listener only sees key events that no view in the tree consumed;
        // below that, setOnKeyListener gets the events dispatched to this layout.
        if (Build.VERSION.SDK_INT >= 28) {
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            setOnKeyListener(this)
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_web_view, this)
        webView = findViewById<WebView>(R.id.wb)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView?.let { wv ->
            wv.webViewClient = createWebViewClient()
            wv.webChromeClient = createChromeClient()

            configureSettings(wv.settings)

            // This is a static switch, so it applies to every WebView in the process, not just
            // this one.
            WebView.setWebContentsDebuggingEnabled(AppConfig3.isDebug())
        }

    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    private fun configureSettings(settings: WebSettings) {
        with(settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // A wide viewport with overview mode lays pages out at their declared width and zooms
            // out to fit; pinch zoom stays on while the on-screen zoom buttons are hidden.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(true)
        }
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleKeyEvent(event)
    }

    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        // 仅处理返回键事件，网页可后退时才消费
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && canGoBack()) {
            goBack();
            true
        } else {
            false
        }
    }

    fun canGoBack(): Boolean {
        // Returns false when no WebView was inflated.
        return webView?.canGoBack() ?: false
    }

    // 添加 JS 接口
    @SuppressLint("JavascriptInterface")
    fun <T> addJsInterface(obj: Any, name: String) {
        // Exposes obj to page JavaScript under the given global name; pages loaded after this call
        // can see it.
        webView?.addJavascriptInterface(obj, name)
    }

    fun goBack() {
        webView?.goBack()
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }
}
