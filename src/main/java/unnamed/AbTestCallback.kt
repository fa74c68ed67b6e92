/*
 * A listener with a single method; AbTestHelper forwards load failures to it.
 */
package unnamed

/** Told when the AB groups could not be loaded. */
interface AbTestCallback {
    fun onFail(errorCode: Int, message: String?)
}
