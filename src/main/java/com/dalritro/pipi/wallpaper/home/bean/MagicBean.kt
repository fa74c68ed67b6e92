package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.magic.element.ElementBean
import unnamed.ItemTypeHolder

/** A touch-effect (magic) wallpaper of the lists. */
@Keep
class MagicBean(var type: Int = 0) : BaseBean(), ItemTypeHolder {
    override fun getItemType() = type

    var id = 0
    var previewImage: String? = null
    var reSizeImg: String? = null
    var vipFeatures = 0
    var elementGroup = ArrayList<ElementBean>()

    /** Made by the user from a picked picture. */
    var userMake = false

    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures

    override fun getExecAuthorPhoto(): AuthorBean? = null
}
