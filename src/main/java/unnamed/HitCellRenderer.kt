/*
 * One call draws one LockCell; highlighted, mode and style are passed so the implementation can
 * pick its look.
 */
package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws a cell the finger has hit. */
interface HitCellRenderer {
    fun draw(canvas: Canvas, lockCell: LockCell, highlighted: Boolean, mode: LockViewMode, style: Int)
}
