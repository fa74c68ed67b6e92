package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import java.io.Serializable

/** One picture of a theme's "widgets and wallpapers" download tab. */
@Keep
data class ThemeWidgetBean(var imageUrl: String? = "") : Serializable
