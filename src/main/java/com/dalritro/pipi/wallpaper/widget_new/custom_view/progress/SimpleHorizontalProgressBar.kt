/*
 * Draws a horizontal bar with a rounded background across the full width and a fill from the left
 * edge whose width is progress divided by progressMax. The fill uses progressBarDrawable when one
 * is set and progressPaint otherwise, and both layers are clipped to a rounded path. onSizeChanged
 * rebuilds the bounds and clip path that onDraw relies on, and assigning progress, progressMax or
 * the drawable triggers a redraw.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import unnamed.StringDecoder

class SimpleHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * Used as the starting max and as the replacement whenever a negative max is assigned.
         */
        private const val DEFAULT_MAX = 100f
    }

    private val progressPaint: Paint
    var progress: Float = 0f
        set(value) {
            // Values above progressMax are cut down to it, so with a max of 100, an assigned 130
            // is stored as 100; the clamp uses the max held at the moment of assignment.
            field = if (value <= progressMax) value else progressMax
            invalidate()
        }

    /**
     * This drawable is used to draw progress bar. When null, progressPaint is used instead.
     */
    var progressBarDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    private val backgroundPaint: Paint
    private val bounds = RectF()

    /**
     * Rounded outline of the whole view, built in onSizeChanged and empty before the first size
     * change.
     */
    private val clipPath = Path()
    private var cornerRadius = context.dimenPx(R.dimen.pipi_dp_3).toFloat()

    /**
     * Max progress
     */
    var progressMax = DEFAULT_MAX
        set(value) {
            // A negative max is replaced by DEFAULT_MAX.
            field = if (value >= 0f) value else DEFAULT_MAX
            invalidate()
        }

    init {
        progressPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = context.dimenPx(R.dimen.pipi_dp_3).toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = context.dimenPx(R.dimen.pipi_dp_3).toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleProgressBar)
            // values, read by their index in R.styleable.SimpleProgressBar
            val progressColor = typedArray.getColor(3, Color.WHITE)
            progressBarDrawable = typedArray.getDrawable(4)
            // Read here, before any size change, so the clip path built in onSizeChanged uses the
            // radius from the attribute.
            cornerRadius = typedArray.getDimensionPixelSize(
                5, context.dimenPx(R.dimen.pipi_dp_3)
            ).toFloat()
            progressPaint.color = progressColor
            val backgroundColor =
                typedArray.getColor(0, Color.parseColor(StringDecoder.decode("")))
            backgroundPaint.color = backgroundColor
            // The setter clamps against progressMax, which already holds DEFAULT_MAX because its
            // initialiser is declared above this init block.
            progress = typedArray.getFloat(2, 0f)

            // Returns the typed array for reuse; it must not be read after this call.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Clipping first keeps square drawable corners inside the rounded outline.
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
        // For example, with a width of 200, progress 30 and max 100, the fill reaches 200 * 30 /
        // 100 = 60 px.
        val drawWidth = bounds.right * progress / progressMax
        // run yields Unit when the drawable exists, so the paint branch below runs only when
        // progressBarDrawable is null.
        if ((progressBarDrawable?.run {
                setBounds(bounds.left.toInt(), bounds.top.toInt(), drawWidth.toInt(), bounds.bottom.toInt())
                draw(canvas)
            }) == null) {
            canvas.drawRoundRect(
                bounds.left, bounds.top, drawWidth, bounds.bottom,
                cornerRadius, cornerRadius, progressPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds start at the origin and span the whole view, so bounds.right in onDraw equals the
        // view width.
        bounds.set(0f, 0f, width * 1f, height * 1f)
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }


}
