/*
 * Stops the animation on a view when it ends by calling clearAnimation; the start and repeat
 * events are ignored.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.Animation

class ClearAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }
    override fun onAnimationRepeat(animation: Animation) {}
}
