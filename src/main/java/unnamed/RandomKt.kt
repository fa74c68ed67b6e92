package unnamed

import kotlin.random.KotlinRandom
import kotlin.random.PlatformRandom
import kotlin.random.Random

/**
 * Returns the default random number generator.
 */
private inline fun defaultRandom(): Random {
    return RandomHolder.defaultRandom()
}

/**
 * Returns this [Random] as a [java.util.Random]: the wrapped generator if this
 * instance wraps one, otherwise a new [KotlinRandom] around it.
 */
@SinceKotlin("1.3")
public fun Random.asJavaRandom(): java.util.Random = (this as? RandomBridge)?.impl ?: KotlinRandom(this)

/**
 * Returns this [java.util.Random] as a [Random]: the wrapped generator if this
 * instance wraps one, otherwise a new [PlatformRandom] around it.
 */
@SinceKotlin("1.3")
public fun java.util.Random.asKotlinRandom(): Random = (this as? KotlinRandom)?.impl ?: PlatformRandom(this)

/**
 * Builds a double in [0, 1) from 26 high bits and 27 low bits.
 */
internal fun doubleFromParts(hi26: Int, lo27: Int): Double {
    return ((hi26.toLong() shl 27) + lo27).toDouble() / (1L shl 53)
}
