package com.dalritro.pipi.wallpaper.detail.view

/** What the detail pager's items show: the wallpaper panel, the text lock, or the decoration. */
enum class AdapterMode { COMMON, TEXT_LOCK, DECORATE }
