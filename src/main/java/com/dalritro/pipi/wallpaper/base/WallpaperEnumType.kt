/*
 * Five wallpaper kinds, with AllWallpaper covering every kind.
 */
package com.dalritro.pipi.wallpaper.base

/** Kinds of wallpaper the user can set; counted per kind. */
enum class WallpaperEnumType {
    AllWallpaper,
    VideoWallpaper,
    ChargeWallpaper,
    DecorateWallpaper,
    ThemeWallpaper
}
