/*
 * A two-way result: onSuccess with optional data, or onFailed with none.
 */
package unnamed

/** Told whether an action (a sign-in) succeeded, with its data. */
interface CommonCallback {
    fun onSuccess(value: Any?)

    fun onFailed()
}
