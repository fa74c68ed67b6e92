/*
 * The flag starts false and can only be set to true here.
 */
package unnamed

/** Whether the app sent the user to a system permission page. */
object PermissionRequestState {
    var requesting = false
        private set

    fun markRequesting() {
        requesting = true
    }
}
