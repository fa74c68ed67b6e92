/*
 * Looks up per-size layout values from a size key string: scale factors, key remappings, pixel
 * dimension pairs from resources and aspect ratios. Each function is a fixed equality or when
 * table over decoded key constants, with a fallback for keys it does not list. getDefaultDimens
 * layers three special cases over getDimenPair.
 */
package unnamed

import android.content.Context
import android.util.Size
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx

object WidgetSizeHelper {

    /**
     * True on exact equality, and also when the data key is one of two listed keys while s is a
     * third, so either of those two counts as matching that target.
     */
    fun matchesTarget(data: WeatherData, s: String): Boolean {
        if ((data.sizeKey == unnamed.StringDecoder.decode("") || data.sizeKey == unnamed.StringDecoder.decode("")) && s == unnamed.StringDecoder.decode("")) return true
        return data.sizeKey == s
    }

    /**
     * Always returns two elements; four keys share 0.457, and unknown keys give [0f, 0f] rather
     * than [1f, 1f].
     */
    fun getScaleFactors(s: String): FloatArray {
        return when (s) {
            unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("") -> floatArrayOf(0.457f, 0.457f)
            unnamed.StringDecoder.decode("") -> floatArrayOf(0.443f, 0.443f)
            unnamed.StringDecoder.decode("") -> floatArrayOf(0.407f, 0.407f)
            else -> FloatArray(2)
        }
    }

    /**
     * True for exactly the three listed keys; any other string, including an unknown one, gives
     * false.
     */
    fun isSpecialType(s: String): Boolean {
        return s == unnamed.StringDecoder.decode("") || s == unnamed.StringDecoder.decode("") || s == unnamed.StringDecoder.decode("")
    }

    /**
     * Three inputs map to one output in the first branch; unmatched input falls to the else value,
     * so a key is always returned.
     */
    fun resolveKey(s: String): String {
        return when (s) {
            unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            else -> unnamed.StringDecoder.decode("")
        }
    }

    /**
     * Same shape as resolveKey but with its own table; adding a size means updating both.
     */
    fun resolveAlternateKey(s: String): String {
        return when (s) {
            unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            unnamed.StringDecoder.decode("") -> unnamed.StringDecoder.decode("")
            else -> unnamed.StringDecoder.decode("")
        }
    }

    /**
     * Index 0 and 1 hold pixel sizes read from dimension resources. The fourth and fifth cases use
     * the same two resources in swapped order, and unknown keys get kj for both entries.
     */
    fun getDimenPair(context: Context, s: String): IntArray {
        return when (s) {
            unnamed.StringDecoder.decode("") -> intArrayOf(dimenPx(context, R.dimen.ph), dimenPx(context, R.dimen.ko))
            unnamed.StringDecoder.decode("") -> intArrayOf(dimenPx(context, R.dimen.ph), dimenPx(context, R.dimen.py))
            unnamed.StringDecoder.decode("") -> intArrayOf(dimenPx(context, R.dimen.ph), dimenPx(context, R.dimen.uq))
            unnamed.StringDecoder.decode("") -> intArrayOf(dimenPx(context, R.dimen.kj), dimenPx(context, R.dimen.x4))
            unnamed.StringDecoder.decode("") -> intArrayOf(dimenPx(context, R.dimen.x4), dimenPx(context, R.dimen.kj))
            else -> intArrayOf(dimenPx(context, R.dimen.kj), dimenPx(context, R.dimen.kj))
        }
    }

    /**
     * Unknown keys default to a square 1:1; the 2:1 and 1:2 cases are transposes of each other.
     */
    fun getAspectRatio(s: String): Size {
        return when (s) {
            unnamed.StringDecoder.decode("") -> Size(16, 9)
            unnamed.StringDecoder.decode("") -> Size(2, 1)
            unnamed.StringDecoder.decode("") -> Size(1, 2)
            else -> Size(1, 1)
        }
    }

    /**
     * Three keys short-circuit to the kj pair before getDimenPair's table is consulted; every
     * other key takes getDimenPair's result, fallback included.
     */
    fun getDefaultDimens(context: Context, s: String): IntArray {
        if (s == unnamed.StringDecoder.decode("") || s == unnamed.StringDecoder.decode("") || s == unnamed.StringDecoder.decode("")) {
            return intArrayOf(dimenPx(context, R.dimen.kj), dimenPx(context, R.dimen.kj))
        }
        return getDimenPair(context, s)
    }
}
