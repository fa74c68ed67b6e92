/*
 * Splits its height into 27 equal bands, A to Z then #, and draws a centred letter in each. A
 * touch reports its band's letter only when the band changes.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A column of initials (A–Z, #); touching one hands its letter to the listener, which scrolls the app list there. */
class FastIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }
    private var listener: ((String) -> Unit)? = null
    /**
     * Set back to -1 on up or cancel, so the next touch reports its letter even when it is
     * unchanged.
     */
    private var lastIndex = -1

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each baseline is the band's centre shifted down by half of ascent plus descent, which
        // centres the glyph vertically.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (height == 0) return true
                // Touches outside the view clamp to A or #; e.g. y 270 on a 540-pixel view gives
                // 0.5 × 27 = 13.5, index 13, "N".
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (index != lastIndex) {
                    lastIndex = index
                    listener?.invoke(letters[index])
                }
            }
            else -> lastIndex = -1
        }
        return true
    }
}
