package com.dalritro.pipi.wallpaper.core

/** One video, or a rotating set of videos. */
enum class WallpaperMode { SINGLE, MULTICLASS }
