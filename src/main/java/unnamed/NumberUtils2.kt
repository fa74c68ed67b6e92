/*
 * Static helpers that parse strings into non-negative numbers with a zero fallback, render byte
 * counts as scaled size text, take the last digit of a string and map small integer codes to
 * labels; lastDigit builds on parseInt.
 */
package unnamed

import android.text.TextUtils

class NumberUtils2 {

    companion object {

        /**
         * string 转 int
         * @param string String
         * @return Int
         */
        fun parseInt(string: String): Int {
            return try {
                // Empty text gives 0, and so does text with any non-digit, including a minus sign:
                // "42" gives 42, "-3" gives 0.
                if (TextUtils.isEmpty(string) || TextUtils.isDigitsOnly(string)) {
                    if (TextUtils.isEmpty(string)) 0 else string.toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun parseLong(string: String): Long {
            return try {
                if (TextUtils.isEmpty(string) || TextUtils.isDigitsOnly(string)) {
                    if (TextUtils.isEmpty(string)) 0 else java.lang.Long.parseLong(string)
                } else {
                    0
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                0
            }
        }


        fun formatSize(l: Long): String {
            if (l < 1024) return l.toString() + ""
            val b = l / 1024
            if (b < 1024) return b.toString() + StringDecoder.s("")
            val m = b / 1024
            // The leftover KiB form the fraction: 3,670,016 bytes gives b = 3584, m = 3 and last =
            // 512, and 512 * 100 / 1024 = 50, so the text begins "3.50".
            val last = b % 1024
            return if (m < 1024) {
                (m * 100 / 100).toString() + "." + (last * 100 / 1024 % 100).toString() + StringDecoder.s(
                    ""
                )
            } else {
                // Hundredths of the next unit: m = 1536 gives gb = 150, printed as "1.50".
                val gb = m * 100 / 1024
                (gb / 100).toString() + "." + (gb % 100).toString() + StringDecoder.s(
                    ""
                )
            }
        }

        fun lastDigit(string: String?): Int {
            // parseInt never returns a negative value, so text holds only digits: null or
            // non-numeric input yields 0, and "1234" yields 4.
            val text = parseInt(string ?: "").toString()
            return text.substring(text.length - 1, text.length).toInt()
        }


        /**
         * int 转对应文字
         * @param integer Int?
         * @return String
         */
        fun codeToLabel(integer: Int?): String {
            // Codes 0 to 5 map to fixed decoded labels, while null and every other value give an
            // empty string.
            return when (integer) {
                0 -> StringDecoder.s("")
                1 -> StringDecoder.s("")
                2 -> StringDecoder.s("")
                3 -> StringDecoder.s("")
                4 -> StringDecoder.s("")
                5 -> StringDecoder.s("")
                else -> ""
            }
        }
    }

}
