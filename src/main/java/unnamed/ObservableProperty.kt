package unnamed

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

  private var value = initialValue

  /**
   * Called before the modification; returning false rejects the new value.
   */
  open fun beforeChange(
    property: KProperty<*>,
    oldValue:
    V,
    newValue: V
  ) = true

  /**
   * Called after the modification.
   *
   * @param property the property being modified
   * @param oldValue the property value before the modification
   * @param newValue the property value after the modification
   */
  open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

  override fun getValue(thisRef: Any?, property: KProperty<*>): V {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
    val oldValue = this.value
    if (!beforeChange(property, oldValue, newValue)) {
      return
    }
    this.value = newValue
    afterChange(property, oldValue, newValue)
  }
}
