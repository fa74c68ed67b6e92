/*
 * Reinterprets a byte's bits as unsigned: -1 gives 255.
 */
package unnamed

/** Makes a UByte of the same bits as a Byte. */
object UByteHelper {
    fun create(value: Byte): UByte = value.toUByte()
}
