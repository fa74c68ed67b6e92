/*
 * Carries five start-up parameters that SdkConfig.init keeps. The Builder fills them through
 * chained setters, and build fixes them in an immutable instance.
 */
package unnamed

/** The parameters the app starts its SDK part with (SdkConfig.init). */
class RequestBuilder private constructor(
    val type: Int, val key: String, val value: String, val extra: String, val name: String
) {
    class Builder {
        /**
         * Unset parameters stay 0 or empty text, never null.
         */
        private var type = 0
        private var key = ""
        private var value = ""
        private var extra = ""
        private var name = ""

        fun setType(type: Int) = apply { this.type = type }
        fun setKey(key: String) = apply { this.key = key }
        fun setValue(value: String) = apply { this.value = value }
        fun setExtra(extra: String) = apply { this.extra = extra }
        fun setName(name: String) = apply { this.name = name }
        fun build() = RequestBuilder(type, key, value, extra, name)
    }
}
