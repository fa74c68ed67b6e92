/*
 * What PetAnimHelper reads from and drives on a walking pet: its size, position, bounds and
 * animation view, the file path for each PetAnimLottie, and the call that moves it.
 */
package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** The pet shown inside a page (PetView4Act), walked about by PetAnimHelper. */
interface PetViewContract {
    val petWidth: Int
    val petHeight: Int
    val curX: Int
    val curY: Int
    val lottieView: LottieAnimationView
    val borderWidth: Int
    val borderHeight: Int

    fun resolveAnimPath(animName: PetAnimLottie): String

    fun updatePosition(newX: Int, newY: Int)
}
