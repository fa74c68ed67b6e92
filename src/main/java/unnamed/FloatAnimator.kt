/*
 * Slides a view right by half its width and fades it to 60 percent, over the given duration.
 */
package unnamed

import android.view.View

/** Moves a floating entry half out of sight at the screen's edge. */
object FloatAnimator {
    fun animateHide(view: View, duration: Long) {
        // A view not yet laid out has width 0, so it only fades.
        view.animate().translationX(view.width / 2f).alpha(0.6f).setDuration(duration).start()
    }
}
