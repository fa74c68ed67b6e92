/*
 * A centered popup shown before a permission request, with the given title and message and one
 * acknowledge button that dismisses it and then reports true to the callback; nothing here ever
 * passes false.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_before_to_request_permission.view.*

@SuppressLint("ViewConstructor")
class Before2RequestPermissionDialog(
        context: Context,
        val title : String = "",
        val message : String = "",
        var callback: (agree:Boolean)->Unit
) : BaseCenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        tvKnow.setOnClickListener {
            dismiss()
            callback.invoke(true)
        }
        tvTitle.text = title
        tvInfo.text = message
    }

    // Leaves 72dp of screen width in total, e.g. a 1080px screen at density 3 gives 1080 - 216 =
    // 864px.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(72F)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_before_to_request_permission
    }
}
