// the annotations used here are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

// region 无符号类型转换扩展函数

/**
 * Short 转 UByte
 * 截取低8位
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
private inline fun Short.toUByte(): UByte {
    return UByteHelper.create(this.toByte())
}

/**
 * Long 转 UByte
 * 截取低8位
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
private inline fun Long.toUByte(): UByte {
    return UByteHelper.create(this.toInt().toByte())
}

/**
 * Int 转 UByte
 * 截取低8位
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
private inline fun Int.toUByte(): UByte {
    return UByteHelper.create(this.toByte())
}

/**
 * Byte 转 UByte
 * 完整转换
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
private inline fun Byte.toUByte(): UByte {
    return UByteHelper.create(this)
}

// endregion
