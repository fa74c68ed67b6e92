package com.dalritro.pipi.wallpaper.magic.core.util

/** Which files a wallpaper renderer reads: the ones being previewed, or the ones that were set. */
enum class ShowType { preview, wallpaper }
