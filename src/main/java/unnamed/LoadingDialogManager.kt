/*
 * Keeps at most one loading popup: show closes any earlier dialog, then shows a new one that back
 * press and outside taps cannot close; dismiss closes and forgets it.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.base.LoadingDialog
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

object LoadingDialogManager {

    /**
     * Weak, so this singleton alone does not keep the dialog or its activity alive.
     */
    private var dialogRef: WeakReference<LoadingDialog>? = null

    fun show(message: String = "", activity: Activity? = null) {
        dialogRef?.get()?.dismiss()

        val context = activity ?: ActivityUtils.getTopActivity()
        val dialog = LoadingDialog(context, message)
        dialogRef = WeakReference(dialog)
        
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }

    fun dismiss() {
        dialogRef?.get()?.dismiss()
        dialogRef = null
    }
}
