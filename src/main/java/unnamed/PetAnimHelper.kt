/*
 * Adapts a PetViewContract's properties to IPetView so that PetAnimController can drive it.
 * playAnim and currentAnimator pass straight through to the controller.
 */
package unnamed

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** Walks the pet of a page (PetViewContract) about, as PetAnimController does for the desktop pets. */
class PetAnimHelper(private val view: PetViewContract) {

    /**
     * Each getter reads the view again, so every walk uses the current size and position.
     */
    private val controller = PetAnimController(object : IPetView {
        override fun getLottieView(): LottieAnimationView = view.lottieView
        override fun getCurX(): Int = view.curX
        override fun getCurY(): Int = view.curY
        override fun updatePosition(x: Int, y: Int) = view.updatePosition(x, y)
        override fun getBorderWidth(): Int = view.borderWidth
        override fun getBorderHeight(): Int = view.borderHeight
        override fun getPetHeight(): Int = view.petHeight
        override fun getPetWidth(): Int = view.petWidth
        override fun resolveAnimPath(lottie: PetAnimLottie): String = view.resolveAnimPath(lottie)
    })

    /**
     * Each call cancels any running walk and starts a new one.
     */
    fun playAnim() = controller.startAnim()

    fun currentAnimator(): Animator? = controller.currentAnimator()
}
