/*
 * PayDialogListener declares nothing itself, so implementing it means providing both close and
 * onConfirm.
 */
package unnamed

/** Told when a pay dialog closes. */
interface PayCloseListener {
    fun close()
}

/** Told when a pay dialog's confirm button is used. */
interface PayConfirmListener {
    fun onConfirm()
}

/** Told when a pay dialog closes or confirms. */
interface PayDialogListener : PayCloseListener, PayConfirmListener
