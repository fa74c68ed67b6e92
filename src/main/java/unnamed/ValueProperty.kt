/*
 * Read-only property view whose value comes from get() or its getter, and which also exposes a
 * nullable delegate object.
 */
package unnamed

import kotlin.SinceKotlin

public interface ValueProperty<out V> : wc4<V>, v94<V> {
    /** 获取属性值。 */
    public operator fun get(): V

    /** 属性的委托对象，可能为null。 */
    @SinceKotlin("1.1")
    public val delegate: Any?

    /** 属性的获取器。 */
    public override val getter: Getter<V>

    /** 属性获取器。 */
    public interface Getter<out V> : wc4.u89dau89dau760cu760cu7656u89dau9e39u89dau760c<V>, v94<V>
}
