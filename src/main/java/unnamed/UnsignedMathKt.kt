/*
 * Private helpers that return the smaller or larger of two UInt or two ULong values through the
 * standard minOf and maxOf.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.5")
private fun uIntMin(a: UInt, b: UInt): UInt = minOf(a, b)

@SinceKotlin("1.5")
private fun uLongMin(a: ULong, b: ULong): ULong = minOf(a, b)

@SinceKotlin("1.5")
private fun uIntMax(a: UInt, b: UInt): UInt = maxOf(a, b)

@SinceKotlin("1.5")
private fun uLongMax(a: ULong, b: ULong): ULong = maxOf(a, b)
