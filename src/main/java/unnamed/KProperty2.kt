/*
 * Declares a property read through one receiver, also callable as a one-argument function from
 * receiver to value, with a matching getter type.
 */
package unnamed

import kotlin.reflect.KProperty
import kotlin.SinceKotlin

interface KProperty2<T, out V> : KProperty<V>, Function1<T, V> {
    public abstract fun get(receiver: T): V

    @SinceKotlin("1.1")
    fun getDelegate(receiver: T): Any?

    override val getter: Getter<T, V>

    public interface Getter<T, out V> : KProperty.Getter<V>, kotlin.Function1<T, V>
}
