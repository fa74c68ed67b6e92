/*
 * Shows a centered guide popup that fills four step labels and offers close and check actions.
 * Steps 2 to 4 are built as multi-colour spans, and step 3 includes the app name. Both taps first
 * report a tracking event tagged with the recordSource and widgetCode passed in. The check tap
 * also opens the widget page, and both taps end by dismissing. Views are found through a
 * per-instance cache that is cleared on destroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.EventTracker3

/**
 * 超级小部件引导弹窗
 */
@SuppressLint("ViewConstructor")
class SuperWidgetGuideDialog(
    context: Context,
    private val recordSource: String,
    private val widgetCode: String,
) : BaseCenterPopupView(context) {
    
    /**
     * Leaves 24dp on each side: on a 720px-wide screen at density 2 this is 720 - 96 = 624px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }
    
    override fun onCreate() {
        super.onCreate()
    
        (findCachedView(R.id.tvStep1) as TextView).text =
            StringDecoder.decode("")
        // Each appended segment gets either a parsed colour or black. Color.parseColor throws
        // IllegalArgumentException on an invalid decoded colour string.
        SpanUtils.with(findCachedView(R.id.tvStep2) as TextView).append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode("")).setForegroundColor(Color.BLACK).create()
        // The app_name text comes from the context's resources, so it follows the current
        // configuration.
        SpanUtils.with(findCachedView(R.id.tvStep3) as TextView).append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append("" + context.getString(R.string.app_name) + "").setForegroundColor(Color.BLACK).create()
        SpanUtils.with(findCachedView(R.id.tvStep4) as TextView).append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(StringDecoder.decode(""))
            .setForegroundColor(Color.BLACK).append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
        
        (findCachedView(R.id.tvClose) as TextView).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    eventCode = StringDecoder.decode(""),
                    tabCode = StringDecoder.decode(""),
                    operateCode = StringDecoder.decode(""),
                    operateName = StringDecoder.decode(""),
                    sourceType = recordSource,
                    widgetCodes = widgetCode,
                )
            )
            dismiss()
        }
        
        (findCachedView(R.id.tvCheck) as TextView).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    eventCode = StringDecoder.decode(""),
                    tabCode = StringDecoder.decode(""),
                    operateCode = StringDecoder.decode(""),
                    operateName = StringDecoder.decode(""),
                    sourceType = recordSource,
                    widgetCodes = widgetCode,
                )
            )
            // The event is reported first, then the page opens, then the popup closes, all from
            // one tap.
            PageNavigator.openWidgetPage(context = context)
            dismiss()
        }
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_super_widget_guide
    }
    
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    
    override fun findCachedView(id: Int): View? {
        // On a cache miss this falls back to findViewById. A null result is not stored, so later
        // calls for that id search again.
        val view = viewCache[id] ?: findViewById<View>(id)
        if (view == null) return null
        
        viewCache[id] = view
        return view
    }
    
    override fun onDestroy() {
        // Drops the cached view references held by this popup.
        viewCache.clear()
    }
}
