/*
 * A centred hint popup with a styled message and three controls. imgClose and tvLeft only dismiss
 * it, while tvRight reports 1 through the optional ResultCallback3 and then dismisses. The middle
 * segment of the message depends on textType, and the popup width is set from the screen width.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_layout_hint.view.*
import unnamed.ResultCallback3
import unnamed.StringDecoder

class HintDialog(
    context: Context,
    var textType: Int = 0,
    var callBack: ResultCallback3<Int>? = null
) : BaseCenterPopupView(
    context
) {

    var mContext: Context = context
    override fun onCreate() {
        super.onCreate()

        // SpanUtils applies setForegroundColor to the segment appended just before it, so only the
        // textType-dependent part gets the colour.
        tvContext.post {
            SpanUtils.with(tvContext)
                .append(StringDecoder.decode(""))
                .append(
                    when (textType) {
                        // textType values 0, 1 and 2 each pick their own segment, and any other
                        // value, such as 5, falls through to else.
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        2 -> StringDecoder.decode("")
                        else -> StringDecoder.decode("")
                    }
                )
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()
        }
        imgClose.setOnClickListener {
            dismiss()
        }
        tvLeft.setOnClickListener {
            dismiss()
        }
        tvRight.setOnClickListener {

            // Only this button reports a result, so closing through imgClose or tvLeft leaves the
            // callback uncalled.
            callBack?.call(1)

            dismiss()
        }
    }

    /**
     * Both this and getPopupWidth return screen width minus 64dp. For example, at 1080px wide and
     * density 3 the result is 1080 − 192 = 888px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_hint
    }

}
