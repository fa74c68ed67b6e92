/*
 * Shows a centered popup that asks the user whether a permission is turned on, and reports the
 * answer back. The hint text is built from decoded strings, with a middle part chosen by style.
 * The host creates the dialog, may attach a callback through withCallBack, and onCreate then wires
 * the buttons. The close icon only dismisses, while the two answer buttons report the style and 0
 * or 1 before dismissing.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.StringDecoder

class CheckPermissionDialog constructor(
    var activity: Activity,
    /**
     * @Description 不同的样式
     */
    var style: Int = 0,
) : BaseCenterPopupView(activity) {
    override fun getMaxWidth(): Int {
        // Leaves 32dp of margin on each side, e.g. a 1080px screen at density 3 gives 1080 - 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_check_permission_dialog
    }

    var callBack: CallBack? = null
    /**
     * Returns this so it can be chained after the constructor; a null callback makes the answer
     * buttons only dismiss.
     */
    fun withCallBack(callBack: CallBack?):CheckPermissionDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Only style 1 and 2 add a fragment; any other style leaves it empty, so the hint is just
        // the two fixed parts.
        val styleHint = if (1 == style) {
            StringDecoder.decode("")
        } else if (2 == style) {
            StringDecoder.decode("")
        } else {
            ""
        }
        // Hint text is a fixed prefix, then styleHint, then a fixed suffix.
        val sb = StringBuilder(StringDecoder.decode(""))
        sb.append(styleHint).append(StringDecoder.decode(""))
        findViewById<TextView>(R.id.tvHintInfo).text = sb.toString()
        // Closing this way never invokes the callback, so the host gets no answer.
        popupImplView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { view ->
            dismiss()
        }
        // The callback fires before dismiss, so the host sees the answer while the popup is still
        // showing.
        findViewById<TextView>(R.id.tvNoOpened).setOnClickListener { view ->
            callBack?.call(style,0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpened).setOnClickListener { view ->
            callBack?.call(style,1)
            dismiss()
        }
    }

    /**
     * level receives the dialog's style value unchanged.
     */
    interface CallBack{
        /**
         * @Description type 为 0 表示未开启，为 1 表示已开启
         */
        fun call(level: Int, type: Int)
    }
}
