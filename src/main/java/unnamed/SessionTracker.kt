/*
 * Records once per process that the ringtone-VIP offer was shown.
 */
package unnamed

/** Whether the ringtone-VIP offer was already shown in this process. */
object SessionTracker {
    private var active = false

    fun startSession() {
        active = true
    }

    fun isActive(): Boolean = active
}
