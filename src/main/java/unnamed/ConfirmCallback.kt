/*
 * Only onConfirm must be implemented, and onCancel and onResult do nothing by default.
 */
package unnamed

/** The answer to the privacy agreement: confirmed, or cancelled with a code (2: declined). */
interface ConfirmCallback {
    fun onConfirm()

    fun onCancel(code: Int) {}

    fun onResult(result: Int) {}
}
