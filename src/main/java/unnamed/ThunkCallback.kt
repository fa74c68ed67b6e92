/*
 * As a fun interface it can be written as a lambda; T plays no part in invoke.
 */
package unnamed

/** Told that an action is done; T names the (empty) result it stands for. */
fun interface ThunkCallback<T> {
    operator fun invoke()
}

/** The empty result of a [ThunkCallback]. */
object VoidResult
