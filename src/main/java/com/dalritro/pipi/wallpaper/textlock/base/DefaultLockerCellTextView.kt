/*
 * Draws a lock cell's text centered on the cell's point, with the paint color chosen from the
 * style code passed to each draw. One lazily built 18sp fill paint is reused across draws.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.LockCell
import unnamed.LockViewRenderer
import unnamed.LockerHost
import unnamed.StringDecoder

open class DefaultLockerCellTextView(val cell: LockerHost) : LockViewRenderer {

    private val paint by lazy {
        Paint().apply {
            textSize = ConvertUtils.sp2px(18f).toFloat()
            color = Color.parseColor(StringDecoder.decode(""))
        }
    }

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
        // Style codes other than NORMAL and RESET keep whatever color the paint last had.
        if (style == TextLockStyle.NORMAL.code) {
            paint.color = Color.parseColor(StringDecoder.decode(""))
        } else if (style == TextLockStyle.RESET.code) {
            paint.color = Color.parseColor(StringDecoder.decode(""))
        }
        val text = lockCell.text
        if (TextUtils.isEmpty(text)) {
            canvas.restoreToCount(r)
            return
        }
        // 获取坐标
        val textWidth = paint.measureText(text)
        Log.i(StringDecoder.decode(""),StringDecoder.decode("")+paint.fontMetrics.descent+StringDecoder.decode("")+paint.fontMetrics.ascent)

        // The baseline puts the text's vertical middle near the cell y: with cell y 100, ascent
        // -20, descent 5 and bottom 6, y = 100 + 12.5 - 6 = 106.5.
        val y =
            lockCell.y + (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2.0F - paint.fontMetrics.bottom
        Log.i(StringDecoder.decode(""),StringDecoder.decode("")+y)

            // Shifting left by half the measured width centers the text on the cell x.
            canvas.drawText(lockCell.text, lockCell.x - textWidth / 2, y, paint)
        canvas.restoreToCount(r)
    }


}
