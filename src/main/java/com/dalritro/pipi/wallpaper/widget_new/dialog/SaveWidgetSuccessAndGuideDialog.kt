/*
 * Shows a centered popup after a widget is saved, with a two-colour message and three tappable
 * views. Each tap first reports a tracking event tagged with the widget's recordSource and
 * widgetCode. The close tap then dismisses the popup, the message tap opens the widget guide, and
 * the check tap opens the user's widget list and then dismisses. A companion flag follows the show
 * and dismiss lifecycle, and views are looked up through a per-instance cache.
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
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.WidgetInfo
import unnamed.EventTracker3

/**
 * 保存小部件成功 & 开启小部件引导弹窗
 */
@SuppressLint("ViewConstructor")
class SaveWidgetSuccessAndGuideDialog(
    context: Context,
    private val widgetInfo: WidgetInfo,
) : BaseCenterPopupView(context) {


    /**
     * The flag lives in the companion, so every instance shares one value. onShow and onDismiss
     * keep it in step, and setShown lets other code overwrite it directly.
     */
    companion object {

        // 弹窗当前是否处于显示状态
        private var shown = false
        fun setShown(shown: Boolean) {
            Companion.shown = shown
        }
        fun isShown(): Boolean {
            return shown
        }
    }
    /**
     * Leaves 24dp on each side: on a 1080px-wide screen at density 3 this is 1080 - 144 = 936px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }

    override fun onShow() {
        super.onShow()
        shown = true
    }

    override fun onDismiss() {
        super.onDismiss()
        shown = false
    }

    override fun onCreate() {
        super.onCreate()
        // The message is two appended spans, each with its own parsed colour. Color.parseColor
        // throws IllegalArgumentException if a decoded colour string is not in a valid format.
        SpanUtils.with(findCachedView(R.id.tvMessage) as TextView)
            .append(StringDecoder.decode("")).setForegroundColor(
                Color.parseColor(
                    StringDecoder.decode(
                        ""
                    )
                )
            )
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
        (findCachedView(R.id.tvClose) as TextView).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    eventCode = StringDecoder.decode(""),
                    tabCode = StringDecoder.decode(""),
                    operateCode = StringDecoder.decode(""),
                    operateName = StringDecoder.decode(""),
                    sourceType = widgetInfo.recordSource,
                    widgetCodes = widgetInfo.widgetCode,
                )
            )
            dismiss()
        }
        (findCachedView(R.id.tvMessage) as TextView).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    eventCode = StringDecoder.decode(""),
                    tabCode = StringDecoder.decode(""),
                    operateCode = StringDecoder.decode(""),
                    operateName = StringDecoder.decode(""),
                    sourceType = widgetInfo.recordSource,
                    widgetCodes = widgetInfo.widgetCode,
                )
            )
            // Unlike the other taps, this one never calls dismiss, so the popup stays open and the
            // shared flag stays true.
            PageNavigator.openWidgetGuide(context = context)
        }
        (findCachedView(R.id.tvCheck) as TextView).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    eventCode = StringDecoder.decode(""),
                    tabCode = StringDecoder.decode(""),
                    operateCode = StringDecoder.decode(""),
                    operateName = StringDecoder.decode(""),
                    sourceType = widgetInfo.recordSource,
                    widgetCodes = widgetInfo.widgetCode,
                )
            )
            // 打开我的小部件页面
            MyAppWidgetAct.start(context)

            // Dismissing after the activity starts also resets the shared flag through onDismiss.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int{
        return R.layout.dialog_save_widget_success_and_guide
    }

    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun findCachedView(id: Int): View?{
        // On a cache miss this falls back to findViewById. A null result is returned without being
        // stored, so a later call for that id searches again.
        val view = viewCache[id] ?: findViewById<View>(id)
        if(view == null) return null

        viewCache[id] = view
        return view
    }

    override fun onDestroy(){
        // Drops the cached view references held by this popup.
        viewCache.clear()
    }
}
