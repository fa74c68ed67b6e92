/*
 * Sets or clears a view's background. When the view is null, it does nothing.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/** Sets a view's background. */
object ViewBackgrounds {
    @JvmStatic
    fun setBackground(view: View?, drawable: Drawable?) {
        // A null drawable removes the current background.
        view?.background = drawable
    }
}
