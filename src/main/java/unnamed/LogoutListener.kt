/*
 * Reports the launch check's boolean outcome and, through a separate call, a logout event.
 */
package unnamed

/** The result of the account check at launch. */
interface LogoutListener {
    fun onLogoutResult(isLogoutSuccess: Boolean)

    fun onLogout()
}
