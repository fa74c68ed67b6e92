/*
 * Renders one lock cell as a circle at the cell's centre, either as an outlined ring or as a
 * filled disc, depending on the style code passed to draw. Both paths share one lazily built
 * Paint. Each path therefore sets its own style and colour before drawing instead of relying on
 * what the previous call left behind.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.LockCell
import unnamed.LockViewRenderer2
import unnamed.LockerHost
import unnamed.StringDecoder

class DefaultLockerNormalCellView(val config: LockerHost) : LockViewRenderer2 {

    /**
     * Built on first use. Antialiasing, dithering and round joins and caps give the circle edges a
     * smooth look.
     */
    private val paintHolder: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor(StringDecoder.decode(""))
        }
    }

    init {
        getPaint().style = Paint.Style.FILL
    }

    private fun getPaint(): Paint = paintHolder

    private fun drawFilledCell(canvas: Canvas, cell: LockCell, mode: LockViewMode) {
        getPaint().style = Paint.Style.FILL
        getPaint().color = Color.parseColor(StringDecoder.decode(""))
        canvas.drawCircle(cell.x, cell.y, cell.radius, getPaint())
    }

    private fun drawStrokeCell(canvas: Canvas, cell: LockCell, mode: LockViewMode) {
        getPaint().style = Paint.Style.STROKE
        // 4 dp is converted to pixels, so the ring keeps the same visual thickness on any screen
        // density. The filled path never reads this width.
        getPaint().strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        getPaint().color = Color.parseColor(StringDecoder.decode(""))
        canvas.drawCircle(cell.x.toFloat(), cell.y.toFloat(), cell.radius, getPaint())
    }

    /**
     * A code that matches neither style falls through the when, and nothing is drawn for that
     * cell. The save and restoreToCount calls keep any canvas state change inside this call.
     */
    override fun draw(canvas: Canvas, cell: LockCell, mode: LockViewMode, screenOrientation: Int) {
        val saveCount = canvas.save()
        // Normal style draws a ring, reset style draws a filled dot
        when {
            screenOrientation == TextLockStyle.NORMAL.code -> {
                drawStrokeCell(canvas, cell, mode)
            }
            screenOrientation == TextLockStyle.RESET.code -> {
                drawFilledCell(canvas, cell, mode)
            }
        }
        canvas.restoreToCount(saveCount)
    }

}
