/*
 * Wraps Kotlin's lazy delegate in the LazyValue interface. lazyValue picks SYNCHRONIZED, so
 * concurrent first reads run the initializer only once.
 */
package unnamed

/** Makes [LazyValue]s: a value computed on its first read, by Kotlin's [lazy]. */
object LazyFactory {

    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> {
        val delegate = kotlin.lazy(mode, initializer)
        return object : LazyValue<T> {
            // Every read goes through the delegate, which computes on the first read and returns
            // the stored value after that.
            override val value: T get() = delegate.value
            override val isInitialized: Boolean get() = delegate.isInitialized()
        }
    }
}

fun <T> lazyValue(initializer: () -> T): LazyValue<T> = LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
