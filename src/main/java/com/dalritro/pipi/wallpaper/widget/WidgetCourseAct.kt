/*
 * Activity that shows the widget add-and-setup course page in a WebView. initView sets the title
 * and runs setupWebView, which enables JavaScript, DOM storage and zoom and registers a JsBridge
 * under jsInterfaceName. loadUrl2 then loads either debugBaseUrl or releaseBaseUrl, chosen by
 * AppConfig3.isDebug(), with path appended.
 */
package com.dalritro.pipi.wallpaper.widget

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_widget_course.*
import unnamed.AppConfig3
import unnamed.JsBridge
import unnamed.StringDecoder

/**
 * @desc widget 添加、设置 course
 */
class WidgetCourseAct : BaseActivity() {

    /**
     * loadUrl2 joins these base URLs with path. Changing them affects only loads made after the
     * change.
     */
    var releaseBaseUrl: String = StringDecoder.decode("")
    var debugBaseUrl: String = StringDecoder.decode("")
    /**
     * Name under which the page's JavaScript reaches JsBridge. It must be set before setupWebView
     * runs to take effect.
     */
    var jsInterfaceName: String = StringDecoder.decode("")
    var path: String = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.activity_widget_course

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("")
        /****************  初始化WebView 部分   ****************/
        setupWebView()
    }

    /**
     * 初始化WebView
     */
    private fun setupWebView() {
        mWebView.webChromeClient = WebChromeClient()
        // Remote debugging of the page's web contents is on only when AppConfig3 reports a debug
        // build.
        WebView.setWebContentsDebuggingEnabled(AppConfig3.isDebug())
        mWebView.settings.apply {
            //支持js
            javaScriptEnabled = true
            // 是否可以打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            //应用程序缓存的API
            setAppCacheEnabled(true)
            //启用本地DOM存储API:localStorage
            domStorageEnabled = true
            //设置WebView能够显示Viewport的HTML的元标记
            useWideViewPort = true
            //设置WebView是否以概览模式加载页面 即缩小内容以适应屏幕
            loadWithOverviewMode = true
            // 支持缩放
            setSupportZoom(true)
            // 设定缩放控件隐藏
            builtInZoomControls = true
            // Pinch zoom stays enabled through builtInZoomControls while the on-screen zoom
            // buttons are hidden.
            displayZoomControls = false
            // 加载图片
            loadsImagesAutomatically = true
            // 缓存相关
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportMultipleWindows(false)
        }
        // Only JsBridge methods annotated with @JavascriptInterface can be called from the page's
        // JavaScript.
        mWebView.addJavascriptInterface(JsBridge(), jsInterfaceName)
    }

    override fun loadUrl2() {
        super.loadUrl2()
        // The strings are joined with no separator added. For example, base "a" and path "b" give
        // "ab", so any slash must already be in one of them.
        val url = if (AppConfig3.isDebug()) debugBaseUrl + path else releaseBaseUrl + path
        mWebView.loadUrl(url)
    }

    override fun initEvent() {
        super.initEvent()
    }

}
