/*
 * Shows a centered success popup after a wallpaper decoration is applied, sized from the screen
 * width. onCreate wires the close icon and the confirm button. Each logs a tracking event and then
 * runs onDismiss. onShow logs an exposure event and decrements a counter held by
 * WallPaperModuleHelper. onDismiss reports back through the callback, gated by closeState.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import unnamed.EventTracker3
import unnamed.ExecItem
import unnamed.StringDecoder

/**
 *<pre>
 * @desc    : 壁纸装饰-成功页
 *</pre>
 */
class SettingSuccessful4DecorateDialog(
    var activity: Activity,
    var sceneType: SetSuccessScene,
    var bean: ExecItem? = null,
    var callback: (das: Int) -> Unit = {}
) : BaseCenterPopupView(activity) {

    //关闭类型，0：关闭，1：确定
    var closeState = 0

    // Builds the tv2 title from three appended segments, each followed by its own foreground
    // colour, and create() writes the combined styled text into the view.
    private fun getTitleStr() {
        SpanUtils.with(findViewById(R.id.tv2))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))) //字颜色

            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))

            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode(""))) //字颜色
            .create()
    }

    // Screen width minus 64dp: a 1080px-wide screen at density 3 gives 1080 - 192 = 888px.
    // getPopupWidth returns the same value, so the popup fills its maximum width.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_setting_callback_for_decorate
    }

    override fun onCreate() {
        super.onCreate()

        // The title is styled once the text view has been laid out
        findViewById<TextView>(R.id.tv2).post { getTitleStr() }

        // Both buttons call onDismiss directly after tracking, so either tap reaches the
        // closeState check in onDismiss.
        findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
            //关闭
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            this@SettingSuccessful4DecorateDialog.onDismiss()
        }

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            //关闭
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            this@SettingSuccessful4DecorateDialog.onDismiss()
        }

    }

    override fun onShow() {
        super.onShow()

        //展现
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode("")
            )
        )

        // Runs on every onShow call, after the exposure event is logged.
        WallPaperModuleHelper.decrementCounter()

    }

    override fun onDismiss() {
        super.onDismiss()

        // The callback receives 200 only while closeState holds 0, the close value per its field
        // comment; any other value skips the callback.
        if (closeState == 0)
            callback(200)
    }

}
