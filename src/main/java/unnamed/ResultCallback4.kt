/*
 * A single-method interface taking a successful result, usable as a lambda.
 */
package unnamed

/** A request's answer. */
fun interface ResultCallback4<T> {
    fun onSuccess(result: T)
}
