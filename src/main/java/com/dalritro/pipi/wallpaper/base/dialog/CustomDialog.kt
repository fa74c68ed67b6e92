/*
 * Shows a centered confirmation popup with a title, an optional message and two buttons, and
 * reports which button was pressed through the callback. The popup inflates the layout named by
 * getImplLayoutId. onCreate then fills in the texts and wires both buttons. Each button reports
 * its code and then dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback3

@SuppressLint("ViewConstructor")
class CustomDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val cancelText: String = "",
    private val exitText: String = "",
    private val callback: ResultCallback3<Int>,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_dialog
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text = title
        // An empty message hides the message view instead of leaving a blank gap.
        if (message.isEmpty()) {
            findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMessage).text = message
        }

        // An empty button text keeps whatever label the layout already supplies.
        if (cancelText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvCancel).text = cancelText
        }

        // Cancel reports 1 and exit reports 0, and the callback runs before dismiss is called.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            callback.call(1)
            dismiss()
        }


        if (exitText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvExit).text = exitText
        }

        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            callback.call(0)
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Leaves 32dp on each side, so on a 1080px-wide screen at 3x density the popup is at most
        // 1080 - 192 = 888px wide.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

}
