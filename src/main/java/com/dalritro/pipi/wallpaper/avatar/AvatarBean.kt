/*
 * Maps an avatar's id and VIP flag onto BaseBean's common accessors.
 */
package com.dalritro.pipi.wallpaper.avatar

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

/** An avatar picture of the avatar lists. */
@Keep
class AvatarBean : BaseBean() {
    var id = 0
    var previewImage: String? = null
    var wallpaperImg: String? = null
    var vipFeatures = 0

    /**
     * The id is exposed as text, so 0 becomes "0".
     */
    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures

    /**
     * Avatars carry no author, so this is always null.
     */
    override fun getExecAuthorPhoto(): AuthorBean? = null
}
