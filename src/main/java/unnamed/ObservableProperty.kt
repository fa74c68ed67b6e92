package unnamed

abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {

  private var value = initialValue

  /**
   * Called before the modification; returning false rejects the new value.
   */
  open fun beforeChange(
    property: PropertyRef<*>,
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
  open fun afterChange(property: PropertyRef<*>, oldValue: V, newValue: V) {}

  override fun getValue(thisRef: Any?, property: PropertyRef<*>): V {
    return value
  }

  override fun setValue(thisRef: Any?, property: PropertyRef<*>, newValue: V) {
    val oldValue = this.value
    if (!beforeChange(property, oldValue, newValue)) {
      return
    }
    this.value = newValue
    afterChange(property, oldValue, newValue)
  }
}
