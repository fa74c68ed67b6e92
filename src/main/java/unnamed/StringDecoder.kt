/*
 * Every function is @JvmStatic, so Java code calls them as static methods of StringDecoder. The
 * String extension property and function both go through decode, so every form gives the same
 * result.
 */
package unnamed

/**
 * The app's hidden strings: every form returns its argument unchanged.
 */
object StringDecoder {

    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun decodeString(s: String): String = s

    @JvmStatic
    fun decodeStringInternal(s: String): String = s

    @JvmStatic
    fun decrypt(s: String): String = s

    @JvmStatic
    fun s(s: String): String = s
}

/** The hidden-string form that some callers write as an extension: the string itself. */
val String.toDecode: String
    get() = StringDecoder.decode(this)

fun String.toDecode(): String = StringDecoder.decode(this)
