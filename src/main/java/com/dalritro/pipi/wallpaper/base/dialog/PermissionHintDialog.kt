/*
 * Shows a full-screen popup with a permission-related message and keeps track of at most one
 * instance through the companion. show closes any tracked instance, then builds and shows a new
 * one without animation and records it. dismiss closes the tracked instance and forgets it.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.lang.ref.WeakReference

class PermissionHintDialog(mContext: Context, var info: String) : BaseFullScreenPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_warning_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    var mContext: Context = mContext

    companion object {
        /**
         * The reference is weak, so the companion does not keep a closed popup or its context
         * alive.
         */
        private var instanceRef: WeakReference<PermissionHintDialog>? = null

        fun show(context: Context, info: String) {
            // Closing the previous popup first stops repeated calls from stacking popups on top of
            // each other.
            dismiss()
            val ins = PermissionHintDialog(context, info)
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(ins)
                .show()
            instanceRef = WeakReference(ins)
        }

        fun dismiss() {
            instanceRef?.get()?.dismiss()
            // Once the reference is cleared, another dismiss call does nothing.
            instanceRef = null
        }
    }
}
