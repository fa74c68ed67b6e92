/*
 * Implementers write only showListData; the list callback of WallPaperListCallback forwards the
 * same list to it.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The text lock's wallpaper list page: a loaded page of wallpapers goes to showListData. */
interface TextLockView : WallPaperListCallback {
    fun showListData(counts: ArrayList<WallPaperBean>)

    override fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>) = showListData(wallPapers)
}
