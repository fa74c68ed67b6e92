/*
 * Computes the last element a Long or Int progression actually reaches, so the result lies on the
 * step grid from start. Both overloads have the same shape and use a non-negative modulo to trim
 * end back onto that grid.
 */
package unnamed

import kotlin.PublishedApi

/**
 * 计算从[start]到[end]、步长为[step]的数列的最后一个元素；[step]为零时抛出[IllegalArgumentException]
 */
@PublishedApi
internal fun getProgressionLastElement(start: Long, end: Long, step: Long): Long {
    return when {
        step > 0 -> when {
            // An empty or single-element range returns end unchanged. For start 1, end 10, step 4:
            // differenceModulo(10, 1, 4) = 1, so the last element is 9.
            start >= end -> end
            else -> end - differenceModulo(end, start, step)
        }

        step < 0 -> when {
            // Mirror case: start 10, end 1, step -4 gives differenceModulo(10, 1, 4) = 1, so the
            // last element is 2.
            start <= end -> end
            else -> end + differenceModulo(start, end, -step)
        }

        else -> throw IllegalArgumentException("Step is zero.")
    }
}

/** 计算从[start]到[end]、步长为[step]的数列的最后一个元素；[step]为零时抛出[IllegalArgumentException]*/
@PublishedApi
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    return when {
        step > 0 -> when {
            start >= end -> end
            else -> end - differenceModulo(end, start, step)
        }

        step < 0 -> when {
            start <= end -> end
            else -> end + differenceModulo(start, end, -step)
        }

        else -> throw IllegalArgumentException("Step is zero.")
    }
}

/** 计算(a - b) mod c，结果始终非负。*/
private fun differenceModulo(a: Long, b: Long, c: Long): Long {
    // Reducing each operand first keeps the subtraction within (-c, c), so it cannot overflow.
    return mod(mod(a, c) - mod(b, c), c)
}

/** 计算a mod b，结果始终非负。 */
private fun mod(a: Long, b: Long): Long {
    val mod = a % b
    // Kotlin % keeps the dividend's sign, so -3 % 4 is -3, and adding b gives 1.
    return if (mod >= 0) mod else mod + b
}

/** 计算(a - b) mod c，结果始终非负。 */
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

/** 计算a mod b，结果始终非负。 */
private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
