/*
 * A BaseView handed recommended wallpapers; onPageSelected defaults to doing nothing.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

interface RecommendListView : BaseView {
    fun onWallPapersLoaded(data: ArrayList<WallPaperBean>)

    fun onPageSelected(position: Int) {}
}
