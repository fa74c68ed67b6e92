/*
 * Implemented by a list page that setAdapterStatus tells which picture shape to use.
 */
package unnamed

/** A list page whose pictures switch between rounded squares (0) and circles (1). */
interface AdapterStatusView {
    fun setAdapterStatus(radiusMode: Int)
}
