/*
 * Builds two 300 ms animators that grow a view's scaleX and scaleY from a starting scale, half
 * size by default, to full size while decelerating.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimationFactory @JvmOverloads constructor(
    private val fromScale: Float = defaultScale
) : AnimatorFactory {

    companion object {
        private const val defaultScale = 0.5f  // 从一半大小开始
    }

    /**
     * Both animators share the same duration and interpolator, so the two axes stay in step when
     * the caller plays them together.
     */
    override fun createAnimators(view: View): Array<Animator> {
        val objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()  // 添加缓动效果
        }
        val objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()  // 添加缓动效果
        }
        return arrayOf(objectAnimatorX, objectAnimatorY)
    }
}
