/*
 * Receives the broadcast sent back after an add-widget request and reads the request code from its
 * intent extra. It logs that code, then reports an analytics event whose remark is the matching
 * AddWidgetRequestCode's description.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 请求添加组件的回调
 */

class AddWidgetReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        val EXTRA_REQUEST_CODE: String = StringDecoder.decode("")
    }

    //上报组件添加事件
    private fun reportEvent(code: AddWidgetRequestCode) {
        EventTracker3.log(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), StringDecoder.decode(""),
                clickName = StringDecoder.decode(""), des = StringDecoder.decode(""),
                remark = code.des
            )
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent makes code null, which matches no branch. A missing extra yields 0.
        val code = intent?.getIntExtra(EXTRA_REQUEST_CODE, 0)

        Tag.log(StringDecoder.decode("") + code)

        // Only these four codes are reported. Any other value is logged above but otherwise
        // ignored.
        when (code) {
            AddWidgetRequestCode.PUSH.code -> reportEvent(AddWidgetRequestCode.PUSH)
            AddWidgetRequestCode.QUICK_ENTRY.code -> reportEvent(AddWidgetRequestCode.QUICK_ENTRY)
            AddWidgetRequestCode.WEEK.code -> reportEvent(AddWidgetRequestCode.WEEK)
            AddWidgetRequestCode.ICON.code -> reportEvent(AddWidgetRequestCode.ICON)
        }
    }
}
