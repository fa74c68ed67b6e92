/*
 * Holds one optional failure callback and answers group lookups by passing the experiment id to
 * PiPiABManager as a string.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager

/** The AB groups the server gave the user (PiPiABManager's fetched beans), by experiment id (no group: null). */
object AbTestHelper {

    private var callback: AbTestCallback? = null

    fun setCallback(callback: AbTestCallback?) {
        this.callback = callback
    }

    fun getGroup(id: Int): String? = PiPiABManager.groupOf(id.toString())

    fun onFail(errorCode: Int, message: String?) {
        // When no callback is set, the failure is dropped.
        callback?.onFail(errorCode, message)
    }
}
