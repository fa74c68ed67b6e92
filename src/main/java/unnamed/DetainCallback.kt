/*
 * Reports the two ways a detain dialog can end, each through its own method.
 */
package unnamed

/** Told how a detain dialog ends: its offer taken (complete) or closed. */
interface DetainCallback {
    fun onComplete()

    fun onClose()
}
