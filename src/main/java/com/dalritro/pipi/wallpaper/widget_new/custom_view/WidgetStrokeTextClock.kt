/*
 * Draws a TextClock's text with an outline. The stroke colour and width come from styleable index
 * 0 and index 1 of the XML attributes, defaulting to black and pipi_dp_2. Each draw paints the
 * outline first and then the fill over it. The class keeps its own view cache, separate from the
 * one in WidgetTextClock.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx

class WidgetStrokeTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : WidgetTextClock(context, attrs, defStyle) {

    private var strokeWidth = dimenPx(context, R.dimen.pipi_dp_2)
    private var strokeColor = Color.BLACK
    val viewCache88: MutableMap<Int, View> = mutableMapOf()

    init {
        if (null != attrs) {
            // The typed array is recycled once both values have been read.
            context.obtainStyledAttributes(attrs, R.styleable.WidgetStrokeTextClock).run {
                strokeColor = getColor(0, Color.BLACK)
                strokeWidth = getDimensionPixelOffset(1, dimenPx(context, R.dimen.pipi_dp_2))
                recycle()
            }
        }
    }

    // Draws the text twice: first the outline in the stroke color, then the fill in the text color
    override fun onDraw(canvas: Canvas?) {
        paint.also { paint ->
            val textColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            setTextColor(strokeColor)
            super.onDraw(canvas)

            // Switching back to FILL and the saved colour keeps the fill pass from drawing a
            // second outline and leaves currentTextColor at the fill colour.
            paint.style = Paint.Style.FILL
            setTextColor(textColor)
            super.onDraw(canvas)
        }
    }

    /**
     * Overrides the base method so lookups go to viewCache88 instead of the inherited viewCache.
     */
    override fun getCachedView(viewId: Int): View? {
        return viewCache88.getOrPut(viewId) { findViewById<View>(viewId) ?: return null }
    }

    override fun clearViewCache() {
        viewCache88.clear()
    }
}
