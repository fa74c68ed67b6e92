/*
 * A touch hits a cell when it lies within the radius of the cell's centre, and a touch exactly on
 * the edge counts as inside.
 */
package unnamed

/** One cell of the 3x3 text lock: its place, centre, radius, character and whether the finger hit it. */
class LockCell(
    val index: Int,
    val column: Int,
    val row: Int,
    val x: Float,
    val y: Float,
    val radius: Float,
    var isHit: Boolean = false,
    var text: String = ""
) {
    fun contains(touchX: Float, touchY: Float): Boolean {
        val dx = touchX - x
        val dy = touchY - y
        // Squared distances avoid a square root. With radius 10, a touch 6 across and 8 down gives
        // 100 ≤ 100, which is a hit.
        return dx * dx + dy * dy <= radius * radius
    }
}
