/*
 * Draws a lock cell as two filled concentric circles, an outer one at the cell radius and an inner
 * one with a fixed 32-pixel radius, each colored by whether the cell is highlighted.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.HitCellRenderer
import unnamed.LockCell
import unnamed.LockerHost
import unnamed.StringDecoder
import unnamed.ThemeColors

open class DefaultLockerHitCellView(val cell: LockerHost) : HitCellRenderer {

    private val paint by lazy { ThemeColors.createPaint() }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(
        canvas: Canvas,
        lockCell: LockCell,
        highlighted: Boolean,
        mode: LockViewMode, style: Int
    ) {
        val r = canvas.save()
        // The outer circle is drawn first, so the inner circle paints over it where they overlap.
        paint.setColor(Color.parseColor(if (highlighted) StringDecoder.decode("") else StringDecoder.decode("")))
        canvas.drawCircle(lockCell.x, lockCell.y, lockCell.radius, paint)
        paint.setColor(Color.parseColor(if (highlighted) StringDecoder.decode("") else StringDecoder.decode("")))
        canvas.drawCircle(lockCell.x, lockCell.y, 32f, paint)
        canvas.restoreToCount(r)
    }

}
