/*
 * An ImageView that can pulse its own scale endlessly. startPulse swaps in a fresh animator, and
 * detaching from the window cancels it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class BoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the infinite animator once the view leaves the window.
        anim?.cancel()
    }


    var anim : ValueAnimator? = null

    // 开启脉冲呼吸缩放动画
    fun startPulse() {
        // 如果已有动画，先取消

        anim?.let { if (anim!= null){
            // Drop the previous pulse so only one animator drives scaleX and scaleY.
            it.cancel()
        } }
        // The listener divides by 100, so the scale peaks at 1.05 halfway through each 1500 ms
        // cycle and returns to 1.0.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f)
        anim?.apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float / 100
                scaleX = value
                scaleY = value
            }

        }
        anim?.duration = 1500L
        anim?.repeatCount = Animation.INFINITE
        anim?.start()
    }
}
