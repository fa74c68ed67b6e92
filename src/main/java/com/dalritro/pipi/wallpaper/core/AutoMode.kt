package com.dalritro.pipi.wallpaper.core

/** When the multi-video wallpaper switches to its next video. */
enum class AutoMode { DOUBLE_CLICK, ONE_HOUR, SIX_HOUR, TEN_HOUR }
