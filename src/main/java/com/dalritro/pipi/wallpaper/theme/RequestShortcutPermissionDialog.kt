/*
 * Centered popup that asks the user to turn on the shortcut permission. The right button opens
 * this app's system details settings and then closes the popup, while the close icon and the left
 * button only dismiss it. Both the maximum and the actual popup width are the screen width minus
 * 64dp.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * 请求开启快捷方式权限
 * */
class RequestShortcutPermissionDialog(var mContext: Context) : BaseCenterPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_request_shortcuts_permission
    }

    override fun onCreate() {
        super.onCreate()
        // Handlers are attached here once, so the close, left and right views of the inflated
        // layout respond.
        bindClickListeners()
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseIconClick(it) }
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { onLeftClick(it) }
        findViewById<TextView>(R.id.tvRight).setOnClickListener { onRightClick(it) }
    }

    private fun onCloseIconClick(view: View) {
        dismiss()
    }

    private fun onLeftClick(view: View) {
        dismiss()
    }

    private fun onRightClick(view: View) {
        // The user has to grant the permission on the system details page; the popup is dismissed
        // right after launching it either way.
        PermissionUtils.launchAppDetailsSettings()
        dismiss()
    }

    /**
     * Example: on a 1080px wide screen at 3x density, 64dp is 192px, so the popup is 888px wide.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }
}
