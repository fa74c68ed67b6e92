/*
 * Wraps strings returned by StringDecoder.decode, and the private constructor lets only the
 * companion create instances. Every accessor decodes again and builds a new object on each call.
 */
package unnamed

/**
 * 保存一个经 StringDecoder 解码得到的字符串值。
 */
class EncodedString private constructor(val value: String) {
    companion object {
        /**
         * This is not cached. With no equals override, two reads give two objects that are not
         * equal.
         */
        val constantOne: EncodedString
            get() = EncodedString(StringDecoder.decode("AA=="))

        val constantTwo: EncodedString
            get() = EncodedString(StringDecoder.decode("BQ=="))

        val constantThree: EncodedString
            get() = EncodedString(StringDecoder.decode("Bw=="))

        val constantFour: EncodedString
            get() = EncodedString(StringDecoder.decode("Bg=="))

        val constantFive: EncodedString
            get() = EncodedString(StringDecoder.decode("BA=="))

        fun openClickType() = EncodedString(StringDecoder.decode(""))

        fun petAddedType() = EncodedString(StringDecoder.decode(""))

        fun pageShowType() = EncodedString(StringDecoder.decode(""))

    }
}
