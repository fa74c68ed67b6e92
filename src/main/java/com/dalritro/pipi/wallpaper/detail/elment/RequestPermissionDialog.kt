/*
 * A centered popup with two buttons: the left one only closes it, and the right one builds an
 * intent, launches it from the stored context and then closes. The right button chooses how to
 * fill that intent by the running SDK level, and every action, scheme, class name and extra key
 * comes from decoded strings. The callback is attached through a chainable setter before the
 * dialog is shown.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_request_permission.view.*
import unnamed.Callback
import unnamed.StringDecoder

class RequestPermissionDialog(var myContext: Context) : BaseCenterPopupView(myContext) {
    var dialogCallBack: Callback<String>? = null

    /**
     * Stores the callback and returns this same dialog, so the setter can be chained in one
     * expression.
     */
    fun withDialogCallBack(r: Callback<String>?): RequestPermissionDialog {
        dialogCallBack = r
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_request_permission
    }

    override fun onCreate() {
        super.onCreate()
        contentView.tvLeft.setOnClickListener {
            dismiss()
        }
        contentView.tvRight.setOnClickListener {
            val intent = Intent()
            // NEW_TASK lets startActivity work even when myContext is not an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The settings intent differs by platform version
            when {
                // On SDK 9 and above, the intent gets an action plus a data URI built from a
                // decoded scheme and this app's package name. The first matching branch wins.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD -> {
                    intent.action = StringDecoder.decode("")
                    intent.data = Uri.fromParts(StringDecoder.decode(""), myContext.packageName, null)
                }
                // On SDK 8 and below, the target is set by explicit class name, and the package
                // name travels as an extra instead of inside a URI.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO -> {
                    intent.action = StringDecoder.decode("")
                    intent.setClassName(StringDecoder.decode(""),
                            StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), myContext.packageName)
                }
            }
            myContext.startActivity(intent)
            dismiss()
        }
    }
}
