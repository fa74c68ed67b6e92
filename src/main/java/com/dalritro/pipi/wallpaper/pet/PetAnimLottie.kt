/*
 * Declaration order gives the ordinals 0 to 3: up, down, left, right.
 */
package com.dalritro.pipi.wallpaper.pet

/** The four animations of a pet: walking up, down, left and right. */
enum class PetAnimLottie {
    UP_ANIM,
    DOWN_ANIM,
    LEFT_ANIM,
    RIGHT_ANIM
}
