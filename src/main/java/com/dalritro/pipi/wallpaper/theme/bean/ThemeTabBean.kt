package com.dalritro.pipi.wallpaper.theme.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One tab of the theme page: its title and the code the theme list is asked by. */
@Keep
data class ThemeTabBean(
    var name: String? = "",
    var code: String? = ""
) : Serializable
