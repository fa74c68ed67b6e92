/*
 * Animates a view in from a sideways offset while it grows and fades in, and out by sliding back
 * to that offset. Each move takes 600 ms with a fast-out-slow-in curve.
 */
package unnamed

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.blankj.utilcode.util.ScreenUtils

class SlideInAnimator : AnimatorBase() {

    var slideDistance = ScreenUtils.getScreenHeight().toFloat()

    /**
     * Must run before animateIn, so the view starts shrunk, transparent and shifted by
     * slideDistance.
     */
    override fun hideOffscreen() {
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f
        view.rotation = 360f
        view.translationX = slideDistance
    }

    override fun animateIn() {
        view.animate()
            .translationX(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(600)
            .start()
    }

    override fun animateOut() {
        view.animate()
            .translationX(slideDistance)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(600)
            .start()
    }
}
