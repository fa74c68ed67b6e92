/*
 * Presents a bottom-anchored share popup inflated from dialog_share. onCreate finds its views
 * inside popupContainer. Two image buttons call ShareManager.shareWebpage with the same context
 * and a different int argument, and the cancel text runs onDismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.ShareManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 *<pre>
 * @desc    : share dialog
 *</pre>
 */
class ShareDialog(
    var mContext: Context,
    var belongType: Int = 0,
    var wallPaperBean: WallPaperBean? = null
) : BaseBottomPopupView(mContext) {

    /**
     * This override and onDismiss below only delegate to the base class and add no behaviour of
     * their own.
     */
    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()

        // Passes 0 here and 1 for the next button; neither share listener dismisses the popup.
        popupContainer.findViewById<ImageView>(R.id.imgShareWxChat)
            .setOnClickListener {
                ShareManager.shareWebpage(mContext, 0)
            }

        popupContainer.findViewById<ImageView>(R.id.imgShareWxFriends)
            .setOnClickListener {
                ShareManager.shareWebpage(mContext, 1)
            }

        popupContainer.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            this.onDismiss()
        }

    }
}
