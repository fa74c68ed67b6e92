/*
 * Setters store a clamped progress or a colour, then invalidate. Each onDraw rebuilds the shapes
 * from the view's full size, drawing the background oval first and the progress sector over it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A round progress: a full background disc and a sector from 12 o'clock sweeping the progress (0..100). */
class SimpleSectorProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val bounds = RectF()

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    fun setProgressBarColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setBackgroundProgressBarColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawOval(bounds, backgroundPaint)
        // The sweep is 3.6 degrees per percent: 25 gives 90 degrees, from the top (-90) to the
        // right (0). useCenter true closes the arc into a sector, and a non-square view stretches
        // both shapes into ovals.
        canvas.drawArc(bounds, -90f, progress * 3.6f, true, progressPaint)
    }
}
