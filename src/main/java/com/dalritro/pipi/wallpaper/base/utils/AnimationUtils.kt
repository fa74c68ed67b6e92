/*
 * Sets alpha to 0 before making the view visible, so it never flashes at full opacity, then fades
 * it to 1 over the given milliseconds.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View

/** Brings a view in from a state over a duration (the preview and make pages fade their image in from hidden). */
object AnimationUtils {

    enum class AnimationState { STATE_HIDDEN }

    fun animate(view: View, from: AnimationState, duration: Long) {
        when (from) {
            AnimationState.STATE_HIDDEN -> {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(duration).start()
            }
        }
    }
}
