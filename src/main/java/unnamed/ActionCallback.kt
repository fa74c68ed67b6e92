/*
 * Only onAction must be implemented; onUnlocked does nothing unless it is overridden.
 */
package unnamed

/** Runs the action that a dialog offers. */
interface ActionCallback {
    fun onAction()

    /** The item was bought alone: it goes on without the ad. */
    fun onUnlocked() {}
}
