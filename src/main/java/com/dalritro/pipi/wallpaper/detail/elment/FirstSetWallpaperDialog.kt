/*
 * Centered hint popup shown the first time a wallpaper is set. The close icon only calls dialog(),
 * while the confirm text calls dialog() and then the optional ClickListener.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * <pre>
 *     desc   : 首次设置弹窗提示框
 * </pre>
 */
class FirstSetWallpaperDialog(mContext: Context) : BaseCenterPopupView(mContext) {

    fun interface ClickListener {
        fun onConfirm()
    }

    var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_first_set_wallpaper_hint
    }

    /**
     * Returns this so the listener can be attached in a chain after construction; it has to be set
     * before the confirm tap for onConfirm to run.
     */
    fun withClickListener(clickListener: ClickListener) : FirstSetWallpaperDialog {
        this.clickListener = clickListener
        return this
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<ImageView>(R.id.imgFirstSetWallPaperClose).setOnClickListener {
            dialog()
        }

        findViewById<TextView>(R.id.tvFirstSetWallPaperSure).setOnClickListener {
            dialog()
            // With no listener set, confirming does the same as closing.
            clickListener?.onConfirm()
        }
    }
}
