package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.base.LoadingDialog
import java.lang.ref.WeakReference

object LoadingDialogManager {

    private var dialogRef: WeakReference<LoadingDialog>? = null

    fun show(message: String = "", activity: Activity? = null) {
        dialogRef?.get()?.dismiss()

        val context = activity ?: ActivityUtils.getTopActivity()
        val dialog = LoadingDialog(context, message)
        dialogRef = WeakReference(dialog)
        
        Dialogs.DialogBuilder(context)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDialog(dialog)
            .show()
    }

    fun dismiss() {
        dialogRef?.get()?.dismiss()
        dialogRef = null
    }
}
