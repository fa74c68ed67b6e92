/*
 * Trims whitespace before parsing, so " 12 " gives 12 and "1.5" gives null.
 */
package unnamed

/** 存储里的步数文本 → 数字（非数字时为 null）。 */
object ShowCountParser {
    fun parseCount(text: String): Int? = text.trim().toIntOrNull()
}
