/*
 * Orders camera sizes by height alone, ascending; sizes with equal height but different widths
 * compare as equal.
 */
package unnamed

import android.hardware.Camera
import java.util.Comparator

class HeightComparator : Comparator<Camera.Size> {
    override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
        return if (lhs.height == rhs.height) {
            0
        } else if (lhs.height > rhs.height) {
            1
        } else {
            -1
        }
    }
}
