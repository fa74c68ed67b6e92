/*
 * Draws the line that joins the selected lock cells in selection order, plus a trailing segment to
 * the current touch point. A lazily built, rounded 4dp stroke paint is shared by every draw and
 * recolored on each call from the highlighted flag.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.LinkedLineRenderer
import unnamed.LockCell
import unnamed.LockerHost
import unnamed.StringDecoder

open class DefaultLockerLinkedLineView(val cell: LockerHost) : LinkedLineRenderer {

    companion object {
        private val TAG = StringDecoder.decode("")
    }

    private val paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        }
    }

    init {
        paint.style = Paint.Style.STROKE
    }

    @ColorInt
    private fun lineColor(highlighted: Boolean): Int {
        return Color.parseColor(StringDecoder.decode(if (highlighted) "" else ""))
    }

    override fun drawLinkedLine(
        canvas: Canvas,
        indexes: List<Int>,
        cells: List<LockCell>,
        x: Float,
        y: Float,
        highlighted: Boolean,
        mode: LockViewMode, style: Int
    ) {
        // Nothing is drawn and the canvas is not saved when either list is empty.
        if (indexes.isEmpty() || cells.isEmpty()) {
            return
        }

        val saved = canvas.save()
        val path = Path()

        var isFirstCell = true

        indexes.forEach {
            // Out-of-range indexes are skipped, so the first valid index, not necessarily the
            // first entry, starts the path.
            if (it < 0 || it >= cells.size) {
                return@forEach
            }

            val cell = cells[it]
            if (isFirstCell) {
                path.moveTo(cell.x, cell.y)
                isFirstCell = false
            } else {
                path.lineTo(cell.x, cell.y)
            }
        }

        // A touch point of exactly (0, 0) is treated as absent, and with 9 or more indexes no
        // trailing segment is added.
        if ((x != 0.0f || y != 0.0f) && indexes.size < 9) {
            path.lineTo(x, y)
        }

        paint.color = lineColor(highlighted)
        canvas.drawPath(path, paint)

        canvas.restoreToCount(saved)
    }


}
