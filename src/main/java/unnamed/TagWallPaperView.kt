/*
 * A BaseView page that receives a loaded list of wallpapers through onDataLoaded.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

interface TagWallPaperView : BaseView {
    fun onDataLoaded(list: ArrayList<WallPaperBean>)
}
