/*
 * Read-only holder of a value plus a flag telling whether it has been initialized.
 */
package unnamed

interface LazyValue<out T> {
    val value: T
    val isInitialized: Boolean
}
