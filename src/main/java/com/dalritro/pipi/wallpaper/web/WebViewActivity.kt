/*
 * start puts the WebInfo constant's name in an extra; onCreate turns it back into the constant and
 * loads its url in a full-screen WebView with JavaScript on.
 */
package com.dalritro.pipi.wallpaper.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * Shows one of the app's web pages.
 */
class WebViewActivity : AppCompatActivity() {

    enum class WebInfo(val url: String) {
        VIDEO_BELL(StringDecoder.decode(""))
    }

    companion object {
        private const val EXTRA_WEB_INFO = "web_info"

        fun start(context: Context, info: WebInfo) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(EXTRA_WEB_INFO, info.name)
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to VIDEO_BELL; a name matching no constant makes valueOf
        // throw IllegalArgumentException.
        val info = WebInfo.valueOf(intent.getStringExtra(EXTRA_WEB_INFO) ?: WebInfo.VIDEO_BELL.name)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(info.url)
    }
}
