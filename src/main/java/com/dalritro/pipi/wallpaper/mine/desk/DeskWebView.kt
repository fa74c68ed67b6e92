/*
 * Shows a web page in an inflated WebView layout and sets it up for scripts, popup windows, alerts
 * and a native bridge. A host must call setupWebView after construction. It stores the callback,
 * applies the shared settings, installs the clients and a JsBridge, and then loads the URL chosen
 * at construction. Tapping the clNoNetRoot overlay hides it and reloads that URL. handleBackPress
 * lets a host send the back key into the page history first.
 */
package com.dalritro.pipi.wallpaper.mine.desk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R

import unnamed.AppConfig3
import unnamed.AppWebViewClient
import unnamed.JsBridge
import unnamed.StringDecoder
import unnamed.WebCallback

class DeskWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var callback: WebCallback? = null
    /**
     * Chosen once per instance from AppConfig3.isTestMode(), so a change of mode only takes effect
     * in a newly created view.
     */
    private val url =
        if (AppConfig3.isTestMode()) StringDecoder.decode("") else StringDecoder.decode("")

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout root's own layout params are ignored, and addView
        // then gives it FrameLayout's default params.
        val view = inflater.inflate(R.layout.layout_wallpaper_web_view, null)
        addView(view)
    }

    fun setupWebView(webCallback: WebCallback?) {
        callback = webCallback

        val settings = findViewById<WebView>(R.id.seahorseWebview).settings
        applySettings(settings)

        findViewById<WebView>(R.id.seahorseWebview).webViewClient = AppWebViewClient()
        findViewById<WebView>(R.id.seahorseWebview).webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Each popup gets its own WebView with the same settings and this same chrome
                // client, so nested popups work too. It is added as a child stacked above the main
                // page. Putting it in the transport and sending the message lets the engine load
                // the new window into it.
                val newWebView = WebView(context)
                newWebView.settings.also { this@DeskWebView.applySettings(it) }
                newWebView.webChromeClient = this
                this@DeskWebView.addView(newWebView)
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                AlertDialog.Builder(view!!.context)
                    .setMessage(message)
                    .setCancelable(true)
                    .show()
                // Confirms at once, so the page's script continues without waiting for the dialog
                // to be closed.
                result!!.confirm()
                return true
            }
        }

        val jsBridge = JsBridge()
        jsBridge.setCallback(webCallback)
        findViewById<WebView>(R.id.seahorseWebview).addJavascriptInterface(jsBridge,
            StringDecoder.decode(""))
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
            // Retries the same URL that was chosen at construction.
            findViewById<WebView>(R.id.seahorseWebview).loadUrl(url)
        }
        findViewById<WebView>(R.id.seahorseWebview).loadUrl(url)
    }

    private fun applySettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Lets window.open-style requests reach the onCreateWindow handler above instead of
        // loading in this view.
        settings.setSupportMultipleWindows(true)
    }

    /**
     * Returns true when it used the back press to step the main WebView back, hiding the
     * no-network overlay first. False means the host should handle back itself.
     */
    fun handleBackPress(): Boolean {
        if (findViewById<WebView>(R.id.seahorseWebview).canGoBack()) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
            findViewById<WebView>(R.id.seahorseWebview).goBack()
            return true
        }
        return false
    }

    private fun closeActivity() {
        (context as Activity).finish()
    }
}
