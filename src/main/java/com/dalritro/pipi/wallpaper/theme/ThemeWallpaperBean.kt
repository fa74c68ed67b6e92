package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import java.io.Serializable
import unnamed.ExecItem

@Keep
class ThemeWallpaperBean(
    var wpId: Int = 0,
    var wpType: Int = 0,
    var wpUrl: String = "",
    var coverUrl: String? = ""
) : Serializable,ExecItem {

    var isCustom = false

    override val execId: String
        get() = wpId.toString()
    override val execVipFeatures: Int
        get() = 0
    override val execAuthorPhoto: AuthorBean?
        get() = null
}
