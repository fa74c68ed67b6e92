package unnamed

/** Runs the action that a dialog offers. */
interface ActionCallback {
    fun onAction()
}
