package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.5")
private fun uIntMin(a: UInt, b: UInt): UInt = UnsignedHelper.minInt(a, b)

@SinceKotlin("1.5")
private fun uLongMin(a: ULong, b: ULong): ULong = UnsignedHelper.minLong(a, b)

@SinceKotlin("1.5")
private fun uIntMax(a: UInt, b: UInt): UInt = UnsignedHelper.maxInt(a, b)

@SinceKotlin("1.5")
private fun uLongMax(a: ULong, b: ULong): ULong = UnsignedHelper.maxLong(a, b)
