/*
 * Each show builds a new Toast and inflates the layout fresh, with no parent, then centres it for
 * the short duration.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

/** A toast that shows a layout of its own in the middle of the screen. */
class CustomToast(private val context: Context, private val layoutId: Int) {
    @Suppress("DEPRECATION")
    fun show() {
        Toast(context).apply {
            view = LayoutInflater.from(context).inflate(layoutId, null)
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
