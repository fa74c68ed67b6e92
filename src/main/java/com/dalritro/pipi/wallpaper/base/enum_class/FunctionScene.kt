package com.dalritro.pipi.wallpaper.base.enum_class

/** The feature a permission is asked for; the app names none yet. */
enum class FunctionScene
