/*
 * Wraps a string behind a private constructor, so instances come only from the internal Factory,
 * whose presets each wrap a StringDecoder result.
 */
package unnamed

class Code private constructor(val value: String) {
    internal companion object Factory {
        fun empty() = Code("")
        fun presetB() = Code(StringDecoder.decode("Bw=="))

        fun presetC() = Code(StringDecoder.decode("Bg=="))
        fun presetD() = Code(StringDecoder.decode("AA=="))
        fun presetE() = Code(StringDecoder.decode("BQ=="))
        fun presetF() = Code(StringDecoder.decode("BA=="))
        fun presetG() = Code(StringDecoder.decode("AQ=="))
        fun createLoader() = Code(StringDecoder.decode(""))
    }

}
