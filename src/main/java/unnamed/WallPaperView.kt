/*
 * A screen that receives a list of wallpapers to show.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

interface WallPaperView : BaseView {
    fun showWallPapers(list: ArrayList<WallPaperBean>)
}
