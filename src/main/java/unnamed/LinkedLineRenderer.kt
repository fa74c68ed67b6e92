/*
 * A single method draws the text lock's joining line on the given canvas, from the hit indexes,
 * the cell list, a point x, y and the highlight, mode and style flags.
 */
package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws the line through the hit cells. */
interface LinkedLineRenderer {
    fun drawLinkedLine(
        canvas: Canvas,
        indexes: List<Int>,
        cells: List<LockCell>,
        x: Float,
        y: Float,
        highlighted: Boolean,
        mode: LockViewMode,
        style: Int
    )
}
