@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin

/**
 * Removes the entry for [key] only if it is currently mapped to [value].
 */
@Suppress("UNCHECKED_CAST")
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
private inline fun <K, V> MutableMap<out K, out V>.removeMapping(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)

/**
 * Returns the value mapped to [key], or [defaultValue] when there is none.
 */
@Suppress("UNCHECKED_CAST")
@SinceKotlin("1.2")
@kotlin.internal.InlineOnly
private inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)
