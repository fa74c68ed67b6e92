/*
 * Copies the stored privacy-acceptance flag from AppSessionManager into AppUserState each time
 * initialize() runs.
 */
package unnamed

/** Brings the user state in line with the stored privacy agreement when the launch chain starts. */
object AppInitializer {
    fun initialize() {
        AppUserState.setPrivacyAgreed(AppSessionManager.isPrivacyAccepted())
    }
}
