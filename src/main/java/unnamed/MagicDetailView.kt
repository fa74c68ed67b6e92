/*
 * Forwards a loaded magic, null included, through onMagicLoaded to setMagicBean, which is empty by
 * default.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

interface MagicDetailView : BaseView {
    fun onMagicDetailLoaded(magicBean: MagicBean?) = onMagicLoaded(magicBean)

    fun onMagicLoaded(magicBean: MagicBean?) = setMagicBean(magicBean)

    fun setMagicBean(magicBean: MagicBean?) {}
}
