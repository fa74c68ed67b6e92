/*
 * Supplies fixed drawing settings: colors parsed once when the object initializes, a factory for
 * rounded, anti-aliased Paint objects, a stroke width of lineWidth dp converted to pixels, and
 * constant feature flags.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.annotation.ColorInt

object ThemeColors {

    private val labelPrimary: String = StringDecoder.decode("")
    private val labelSecondary: String = StringDecoder.decode("")
    private val labelTertiary: String = StringDecoder.decode("")
    private val labelAccent: String = StringDecoder.decode("")

    /**
     * All four colors are parsed when ThemeColors is first accessed. A string that parseColor
     * rejects makes that initialization fail.
     */
    @ColorInt
    val colorPrimary = Color.parseColor(StringDecoder.decode(""))
    @ColorInt
    val colorAccent = Color.parseColor(StringDecoder.decode(""))
    @ColorInt
    val colorDivider = Color.parseColor(StringDecoder.decode(""))
    @ColorInt
    val colorBackground = Color.parseColor(StringDecoder.decode(""))

    private const val lineWidth = 1

    /**
     * A new Paint is built on each call, so a caller can change it without affecting other
     * callers.
     */
    fun createPaint(): Paint {
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        return paint
    }

    /**
     * The result scales with display density. With lineWidth 1 and density 2.75, the result is
     * 2.75 px.
     */
    fun getStrokeWidth(resources: Resources): Float = dpToPx(lineWidth.toFloat(), resources)

    private fun dpToPx(dp: Float, resources: Resources): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    const val debugEnabled: Boolean = true

    const val showBorders: Boolean = false

    const val useSystemFont: Boolean = false

    const val delayMillis: Int = 1000

    const val showShadow: Boolean = false
}
