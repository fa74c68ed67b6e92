/*
 * Any of the three callbacks ends in onDataLoaded. Overriding one of the earlier two stops the
 * call from reaching it.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Collection and download lists; the result callback goes under several names. */
interface WallPaperView2 : BaseView {
    fun setWallPapers(list: ArrayList<WallPaperBean>) = onLoadSuccess(list)

    fun onLoadSuccess(list: ArrayList<WallPaperBean>) = onDataLoaded(list)

    fun onDataLoaded(list: ArrayList<WallPaperBean>) {}
}
