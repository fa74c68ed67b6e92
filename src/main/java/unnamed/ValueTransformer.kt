package unnamed

interface ValueTransformer<in T, out V> {
  fun transform(value: T, property: PropertyRef<*>): V
}
