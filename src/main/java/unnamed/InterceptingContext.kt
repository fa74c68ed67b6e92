package unnamed

import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context element that can wrap continuations.
 */
@SinceKotlin("1.3")
interface InterceptingContext : CoroutineContext.Element {
    /**
     * A key for this interceptor.
     */
    companion object Key : CoroutineContext.Key<InterceptingContext>

    /**
     * Returns a continuation that wraps the given [continuation].
     */
    fun <T> interceptContinuation(continuation: CoroutineContinuation<T>): CoroutineContinuation<T>

    /**
     * Notifies that a continuation returned by [interceptContinuation] is no longer used.
     */
    fun releaseInterceptedContinuation(continuation: CoroutineContinuation<*>) {}

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is ContextKey<*>) {
            if (key.isSubKeyOf(this.key)) {
                @Suppress("UNCHECKED_CAST")
                return key.tryCast(this) as? E
            }
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return if (Key === key) this as E else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = when {
        key is ContextKey<*> -> if (key.isSubKeyOf(this.key) && key.tryCast(this) != null)
            EmptyCoroutineContext else this
        Key === key -> EmptyCoroutineContext
        else -> this
    }
}
