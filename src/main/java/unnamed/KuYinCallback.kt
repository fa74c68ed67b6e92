/*
 * Three separate outcomes, so a user's cancel is told apart from a failure.
 */
package unnamed

/** Outcome of the ringtone-VIP web offer. */
interface KuYinCallback {
    fun success()
    fun fail()
    fun cancel()
}
