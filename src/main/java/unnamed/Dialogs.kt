package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * Shows the app's popups. Its callers give the popup and its settings under several names; each setter
 * keeps one setting, and show() hands them to XPopup.
 */
object Dialogs {

    open class DialogBuilder(private val context: Context) {
        private var popup: BasePopupView? = null
        private var dismissOnTouchOutside: Boolean? = null
        private var dismissOnBackPressed: Boolean? = null
        private var destroyOnDismiss: Boolean? = null
        private var autoOpenSoftInput: Boolean? = null
        private var enableDrag: Boolean? = null
        private var animation: PopupAnimation? = null

        // The popup to show
        fun setDialog(popup: BasePopupView) = apply { this.popup = popup }
        fun asCustom(popup: BasePopupView) = setDialog(popup)
        fun setView(popup: BasePopupView) = setDialog(popup)
        fun setContent(popup: BasePopupView) = setDialog(popup)
        fun withDialog(popup: BasePopupView) = setDialog(popup)
        fun setCustomDialog(popup: BasePopupView) = setDialog(popup)
        fun dialog(popup: BasePopupView) = setDialog(popup)
        fun withPopup(popup: BasePopupView) = setDialog(popup)
        fun setPopup(popup: BasePopupView) = setDialog(popup)
        fun setContentDialog(popup: BasePopupView) = setDialog(popup)
        fun content(popup: BasePopupView) = setDialog(popup)
        fun withContent(popup: BasePopupView) = setDialog(popup)
        fun setCustomView(popup: BasePopupView) = setDialog(popup)

        /** A popup that can't be cancelled closes neither on back nor on a touch outside. */
        fun setCancelable(cancelable: Boolean) = apply {
            dismissOnBackPressed = cancelable
            dismissOnTouchOutside = cancelable
        }
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun setCanceledOnTouchOutside(value: Boolean) = dismissOnTouchOutside(value)
        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }
        fun setDismissOnBack(value: Boolean) = dismissOnBackPressed(value)
        fun destroyOnDismiss(value: Boolean) = apply { destroyOnDismiss = value }
        fun isDestroyOnDismiss(value: Boolean) = destroyOnDismiss(value)
        fun autoOpenSoftInput(value: Boolean) = apply { autoOpenSoftInput = value }
        fun enableDrag(value: Boolean) = apply { enableDrag = value }
        fun setAnimation(value: PopupAnimation) = apply { animation = value }
        fun setPopupAnimation(value: PopupAnimation) = setAnimation(value)

        // Looks that the popups draw themselves
        fun setStyle(style: Any?) = this
        fun style(style: Any?) = this
        fun color(color: Int) = this
        fun setBgColor(color: Int) = this
        fun setTopOffset(offset: Int) = this
        fun setFullScreen(fullScreen: Boolean) = this

        fun show(): BasePopupView? {
            val builder = XPopup.Builder(context)
            dismissOnTouchOutside?.let { builder.dismissOnTouchOutside(it) }
            dismissOnBackPressed?.let { builder.dismissOnBackPressed(it) }
            destroyOnDismiss?.let { builder.isDestroyOnDismiss(it) }
            autoOpenSoftInput?.let { builder.autoOpenSoftInput(it) }
            enableDrag?.let { builder.enableDrag(it) }
            animation?.let { builder.popupAnimation(it) }
            return popup?.let { builder.asCustom(it).show() }
        }
    }

    class Builder(context: Context) : DialogBuilder(context)
}
