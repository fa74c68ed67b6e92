package com.dalritro.pipi.wallpaper.desktop.pet

/**
 * The animated pets the desktop island can carry, each known by the code of the widget that offers it, with its
 * icon and its animation in the app's assets. Null is "no pet".
 */
enum class IslandPetEnum(
    val petId: Int,
    val widgetCode: String,
    val petIconId: Int,
    val lottieFileName: String,
    val lottieImageAssets: String
) {
    Null(0, "", 0, "", "")
}
