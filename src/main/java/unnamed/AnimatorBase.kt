/*
 * Subclasses move view: hideOffscreen places it first, then animateIn and animateOut follow. view
 * is lateinit, so it must be set before any of them runs.
 */
package unnamed

import android.view.View

/** Animates a view in and out (SlideInAnimator): it starts hidden off screen, then comes in, and later goes out. */
abstract class AnimatorBase {
    lateinit var view: View

    abstract fun hideOffscreen()
    abstract fun animateIn()
    abstract fun animateOut()
}
