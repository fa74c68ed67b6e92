// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

object XPopup {

    /** Sets how the next popup behaves; asCustom hands the settings to it. */
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside: Boolean? = null
        private var dismissOnBackPressed: Boolean? = null
        private var isDestroyOnDismiss: Boolean? = null
        private var autoOpenSoftInput: Boolean? = null
        private var enableDrag: Boolean? = null
        private var popupAnimation: PopupAnimation? = null

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { isDestroyOnDismiss = value }
        fun autoOpenSoftInput(value: Boolean) = apply { autoOpenSoftInput = value }
        fun enableDrag(value: Boolean) = apply { enableDrag = value }
        fun popupAnimation(value: PopupAnimation?) = apply { popupAnimation = value }

        // The stand-in places a popup by its kind and draws its own shade: these two keep nothing.
        fun offsetY(value: Int) = this
        /**
         * In XPopup itself, offsetY shifts the popup vertically and shadowBgColor sets the shade's
         * colour.
         */
        fun shadowBgColor(value: Int) = this

        fun asCustom(popup: BasePopupView): BasePopupView {
            dismissOnTouchOutside?.let { popup.dismissOnTouchOutside = it }
            dismissOnBackPressed?.let { popup.dismissOnBackPressed = it }
            isDestroyOnDismiss?.let { popup.isDestroyOnDismiss = it }
            autoOpenSoftInput?.let { popup.autoOpenSoftInput = it }
            enableDrag?.let { popup.enableDrag = it }
            popupAnimation?.let { popup.popupAnimation = it }
            return popup
        }
    }
}
