/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package unnamed

/** Hands one result back to the caller. */
fun interface ResultCallback3<T> {
    fun call(result: T)
}
