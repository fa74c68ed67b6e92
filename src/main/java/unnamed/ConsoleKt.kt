@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.IOException
import java.nio.charset.Charset
import kotlin.internal.InlineOnly
import kotlin.io.ReadAfterEOFException

/**
 * Reads a line from the standard input stream.
 *
 * Throws [ReadAfterEOFException] if the end of input has already been reached.
 */
@SinceKotlin("1.6")
@Throws(IOException::class)
public fun readLine(): String = readLineOrNull() ?: throw ReadAfterEOFException("EOF has already been reached")

/**
 * Reads a line from the standard input stream, or returns `null` if the end of input is reached.
 */
@SinceKotlin("1.6")
@Throws(IOException::class)
public fun readLineOrNull(): String? = readStdinLine()

/**
 * Reads a line from [System.in] using the default charset, or returns `null` at the end of input.
 */
@Throws(IOException::class)
public fun readStdinLine(): String? = LineReader.readLine(System.`in`, Charset.defaultCharset())

@InlineOnly public inline fun printShort(s: Short):Unit = System.out.print(s)
@InlineOnly public inline fun printShortLine(s: Short):Unit = System.out.println(s)
@InlineOnly public inline fun printInt(i: Int):Unit = System.out.print(i)
@InlineOnly public inline fun printIntLine(i: Int):Unit = System.out.println(i)
@InlineOnly public inline fun printLong(l: Long):Unit = System.out.print(l)
@InlineOnly public inline fun printLongLine(l: Long):Unit = System.out.println(l)
@InlineOnly public inline fun printFloat(f: Float):Unit = System.out.print(f)
@InlineOnly public inline fun printFloatLine(f: Float):Unit = System.out.println(f)
@InlineOnly public inline fun printDouble(d: Double):Unit = System.out.print(d)
@InlineOnly public inline fun printDoubleLine(d: Double):Unit = System.out.println(d)
@InlineOnly public inline fun printChar(c: Char):Unit = System.out.print(c)
@InlineOnly public inline fun printCharLine(c: Char):Unit = System.out.println(c)
@InlineOnly public inline fun printCharArray(message: CharArray):Unit = System.out.print(message)
@InlineOnly public inline fun printCharArrayLine(message: CharArray):Unit = System.out.println(message)
@InlineOnly public inline fun printBooleanLine(z: Boolean):Unit = System.out.println(z)
@InlineOnly public inline fun printByteLine(b: Byte): Unit = System.out.println(b)
@InlineOnly public inline fun printByte(b: Byte):Unit = System.out.print(b)
@InlineOnly public inline fun printBoolean(z: Boolean):Unit = System.out.print(z)
@InlineOnly public inline fun printObject(o: Any?):Unit = System.out.print(o)
@InlineOnly public inline fun printObjectLine(o: Any?):Unit = System.out.println(o)
@InlineOnly public inline fun printNewLine():Unit = System.out.println()
