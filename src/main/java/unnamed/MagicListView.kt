/*
 * A loaded magic list passes from onMagicLoaded to onMagicListLoaded to onLoadSuccess, which is
 * empty by default; a view can override any step of the chain.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

interface MagicListView : BaseView {
    fun onMagicLoaded(list: ArrayList<MagicBean>) = onMagicListLoaded(list)

    fun onMagicListLoaded(list: ArrayList<MagicBean>) = onLoadSuccess(list)

    fun onLoadSuccess(list: ArrayList<MagicBean>) {}
}
