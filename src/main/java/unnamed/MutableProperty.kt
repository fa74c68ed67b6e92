package unnamed

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

/**
 * 可变属性具有可读和可写的值。
 * A mutable property has a value which can be read and written.
 *
 * @param V 属性类型。
 *
 * @param V the property type.
 *
 */
interface MutableProperty<V> : KProperty<V> {
    /**
     * 可变属性的 setter。
     *
     * The setter of this mutable property.
     *
     */
    val setter: Setter<V>
    
    /**
     * 可变属性的 setter 类型。
     *
     * The setter of a mutable property.
     *
     */
    interface Setter<V> : KProperty.Accessor<V>, KFunction<Unit>
}
