package com.dalritro.pipi.wallpaper.base

/** Who publishes the app: a company or a person. */
enum class MainBodyType {
    COMPANY,
    PERSONAL
}
