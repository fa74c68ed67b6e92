/*
 * Holds one wallpaper of a theme as a Serializable object and exposes it as an ExecItem, using
 * wpId as the id. ExecItem returns no VIP features and no author.
 */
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

    /**
     * Not a constructor parameter, so it starts false.
     */
    var isCustom = false

    /**
     * For example, wpId 42 gives "42", and the default 0 gives "0".
     */
    override fun getExecId(): String = wpId.toString()
    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): AuthorBean? = null
}
