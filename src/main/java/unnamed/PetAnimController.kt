/*
 * Each walk picks a random target inside the bounds less the pet's size, plays the Lottie
 * animation for the main direction, and moves the pet with a ValueAnimator whose length grows with
 * distance. A walk that ends normally starts the next one from its end point, so walking never
 * stops by itself.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlin.random.Random

/**
 * Walks a pet about its bounds: picks a random spot, plays the animation of the direction it goes in, moves
 * there, and starts again. A drag cancels the walk (currentAnimator); resumeAnim goes on from where it is.
 */
class PetAnimController(private val view: IPetView) {

    private var animator: ValueAnimator? = null

    fun currentAnimator(): Animator? = animator

    fun startAnim() = walk()

    fun resumeAnim() = walk()

    private fun walk() {
        // Cancelling the old walk marks it as cancelled, so its end listener does not start a
        // second chain.
        animator?.cancel()
        // Coerced to 0 when the pet is larger than the bounds, which leaves 0 as the only target.
        val maxX = (view.getBorderWidth() - view.getPetWidth()).coerceAtLeast(0)
        val maxY = (view.getBorderHeight() - view.getPetHeight()).coerceAtLeast(0)
        val fromX = view.getCurX()
        val fromY = view.getCurY()
        val toX = Random.nextInt(maxX + 1)
        val toY = Random.nextInt(maxY + 1)
        playLottie(direction(toX - fromX, toY - fromY))
        val distance = abs(toX - fromX) + abs(toY - fromY)
        // The duration is 8 ms per pixel of x plus y distance, with a floor of 1 s. For example,
        // dx 100 and dy 50 give 1200 ms, and a 50 px move gives 1000 ms.
        val walker = ValueAnimator.ofFloat(0f, 1f).setDuration((distance * MS_PER_PIXEL).coerceAtLeast(MIN_DURATION))
        walker.addUpdateListener {
            val f = it.animatedValue as Float
            view.updatePosition(fromX + ((toX - fromX) * f).toInt(), fromY + ((toY - fromY) * f).toInt())
        }
        walker.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // The identity check keeps a finished walk from chaining when a newer walk has
                // already replaced it.
                if (!cancelled && animator === walker) walk()
            }
        })
        animator = walker
        walker.start()
    }

    private fun direction(dx: Int, dy: Int): PetAnimLottie = when {
        // Ties go to the horizontal, so a move of zero in both directions picks RIGHT_ANIM.
        abs(dx) >= abs(dy) -> if (dx < 0) PetAnimLottie.LEFT_ANIM else PetAnimLottie.RIGHT_ANIM
        else -> if (dy < 0) PetAnimLottie.UP_ANIM else PetAnimLottie.DOWN_ANIM
    }

    private fun playLottie(anim: PetAnimLottie) {
        val file = File(view.resolveAnimPath(anim))
        // When the file is missing the walk still runs, with whatever animation was already
        // loaded.
        if (!file.isFile) return
        val lottie = view.getLottieView()
        lottie.setAnimation(FileInputStream(file), file.absolutePath)
        lottie.repeatCount = ValueAnimator.INFINITE
        lottie.playAnimation()
    }

    companion object {
        private const val MS_PER_PIXEL = 8L
        private const val MIN_DURATION = 1000L
    }
}
