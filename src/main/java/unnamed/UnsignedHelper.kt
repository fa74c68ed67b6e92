package unnamed

/** The smaller and the greater of two unsigned numbers. */
object UnsignedHelper {
    fun minInt(a: UInt, b: UInt): UInt = if (a <= b) a else b

    fun minLong(a: ULong, b: ULong): ULong = if (a <= b) a else b

    fun maxInt(a: UInt, b: UInt): UInt = if (a >= b) a else b

    fun maxLong(a: ULong, b: ULong): ULong = if (a >= b) a else b
}
