package unnamed

import kotlin.time.Duration
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

/**
 * 一个值及其对应的时长。
 *
 * @property value 值
 * @property duration 时长
 */
@SinceKotlin("1.3")
@ExperimentalTime
public data class TimedValue<out T>(val value: T, val duration: Duration)
