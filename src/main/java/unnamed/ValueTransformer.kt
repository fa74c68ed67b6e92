/*
 * Converts a T into a V, with the related KProperty passed alongside.
 */
package unnamed

import kotlin.reflect.KProperty

interface ValueTransformer<in T, out V> {
  fun transform(value: T, property: KProperty<*>): V
}
