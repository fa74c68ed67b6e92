/*
 * A centered permission popup for wallpaper making. For the reject type it recolors part of the
 * details text. Both buttons dismiss the popup before notifying the optional callback.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_make_permission.view.*
import unnamed.StringDecoder

/**
 * 描述 制作壁纸权限弹窗
 */
class MakePermissionDialog(
        val activity: Activity,
        val dialogType: PermissionDialogType,
        val callback: PermissionCallback?
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.layout_dialog_make_permission

    override fun bindViews() {
        super.bindViews()
        if (dialogType == PermissionDialogType.reject) {
            val text = StringDecoder.decode("")
            val spanText = SpannableStringBuilder(text).apply {
                // Colors characters 2 to 4, since the end index 5 is exclusive. The text needs at
                // least five characters or setSpan throws. INCLUSIVE_INCLUSIVE lets text inserted
                // at either edge take the color too.
                setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 2, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            makePermissionDetails.text = spanText
        }
        // With a null callback, the buttons only close the popup.
        makePermissionSure.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        makePermissionClose.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    /**
     * onConfirm is called for the confirm button and close for the close button, each after
     * dismissal.
     */
    interface PermissionCallback {

        fun onConfirm()

        fun close()

    }
}
