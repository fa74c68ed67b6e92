/*
 * getCurX and getCurY give where the pet is now, updatePosition moves it, and the border sizes
 * bound where it may go; resolveAnimPath gives the animation path to load for a PetAnimLottie.
 */
package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** A pet on screen that PetAnimController walks about: its animation view, place, size and bounds. */
interface IPetView {
    fun getLottieView(): LottieAnimationView

    fun getCurX(): Int

    fun getCurY(): Int

    fun updatePosition(x: Int, y: Int)

    fun getBorderWidth(): Int

    fun getBorderHeight(): Int

    fun getPetHeight(): Int

    fun getPetWidth(): Int

    fun resolveAnimPath(lottie: PetAnimLottie): String
}
