/*
 * Converts an array of strings into one byte array by writing each character's code as a single
 * byte, in array order.
 */
package unnamed

/**
 * 字节拼接工具
 */
object ByteConcatUtil {
    
    /**
     * 将字符串数组拼接为ByteArray
     * @param strings 字符串数组
     */
    @JvmStatic
    fun concatToBytes(strings: Array<String>): ByteArray {
        // 计算总长度
        val totalLength = strings.fold(0) { acc, str -> acc + str.length }
        val result = ByteArray(totalLength)
        var pos = 0
        
        // 拼接字符串转换后的字节
        for (str in strings) {
            for (c in str) {
                // toByte keeps only the low 8 bits of each char code, so 'A' (65) becomes 65 and
                // every char takes exactly one byte.
                result[pos++] = c.code.toByte()
            }
        }
        return result
    }
}
