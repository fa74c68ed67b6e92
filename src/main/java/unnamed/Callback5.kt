/*
 * Implementers must provide onSuccess, and onFailure does nothing unless overridden.
 */
package unnamed

/** Hands a success or a failure back. */
interface Callback5<T, E> {
    fun onSuccess(t: T)

    fun onFailure(e: E) {}
}
