/*
 * Draws one LockCell on a Canvas, given a LockViewMode and span.
 */
package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

fun interface LockViewRenderer2 {
    fun draw(canvas: Canvas, cell: LockCell, location: LockViewMode, span: Int)
}
