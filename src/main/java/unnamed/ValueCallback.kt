/*
 * A single-method callback that receives one result value.
 */
package unnamed

/** Hands one value back. */
interface ValueCallback<T> {
    fun onResult(result: T)
}
