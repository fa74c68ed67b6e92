/*
 * A centered popup shown after a setting succeeds. initView builds the second text as three
 * colored spans once tv2 has been set up, hides the third text, and wires the confirm and close
 * controls. It also reports a display event through EventTracker3, tagged with object_id. Each
 * click reports its own content string and then dismisses the dialog. Child views are cached by id
 * until clearCachedViews empties the cache.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 设置成功弹窗
 */
@SuppressLint("ViewConstructor")
class AssortedSettingSuccessfulDialog(
    var activity: Activity,
    var object_id: String,
): BaseCenterPopupView(activity) {

    private val viewCache = mutableMapOf<Int, View>()

    override fun getImplLayoutId(): Int = R.layout.dialog_layout_setting_callback_for_decorate
    
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCached(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        } as? T
    }

    override fun initView() {
        setupDialogViews()
        setupClickListeners()
    }
    
    private fun setupDialogViews() {
        // The span text is built in a post on tv2, so it runs after the current message rather
        // than during initView.
        findCached<TextView>(R.id.tv2)!!.post {
            setupSpanText()
        }
        
        // 隐藏第三个文本
        findCached<TextView>(R.id.tv3)!!.visibility = View.GONE
    }

    @SuppressLint("SuspiciousIndentation")
    private fun setupClickListeners() {
        findCached<TextView>(R.id.tvSure)!!.setOnClickListener {
            reportClick(StringDecoder.decode(""))
            dismissDialog()
        }
        findCached<ImageView>(R.id.imgSettingClose)!!.setOnClickListener {
            reportClick(StringDecoder.decode(""))
            dismissDialog()
        }

        // 上报弹窗展示
        EventTracker3.apply {
            // This display event is sent each time the listeners are set up, not on a click.
            track(
                StringDecoder.decode(""),
                buildParams(
                    elementId = StringDecoder.decode(""),
                    column = StringDecoder.decode(""),
                    pageTitle = StringDecoder.decode(""),
                    styleId = object_id
                )
            )
        }
    }

    private fun setupSpanText() {
        // Each append is followed by its own color, so the three segments are colored separately;
        // create then writes the result into tv2.
        SpanUtils.with(findCached<TextView>(R.id.tv2))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
    }



    /**
     * Sends the same kind of report as the display event, but also passes elementContent, which
     * the caller supplies to tell the confirm and close buttons apart.
     */
    private fun reportClick(
        elementContent:String
    ){
        EventTracker3.apply {
            track(
                StringDecoder.decode(""),
                buildParams(
                    elementId = StringDecoder.decode(""),
                    column = StringDecoder.decode(""),
                    elementContent = elementContent,
                    pageTitle = StringDecoder.decode(""),
                    styleId = object_id
                )
            )
        }
    }

    /**
     * After the cache is cleared, the next findCached call searches the view tree again.
     */
    override fun clearCachedViews() {
        viewCache.clear()
    }
}
