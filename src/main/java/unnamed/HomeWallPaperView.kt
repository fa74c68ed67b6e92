/*
 * showWallPapers and onDataLoaded both end in showList, and onLoadFailed hands its code to onRetry
 * as the index; both ends do nothing unless an implementer overrides them.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Set-wallpaper history lists; the callbacks go under several names. */
interface HomeWallPaperView : BaseView {
    fun showWallPapers(list: ArrayList<WallPaperBean>) = onDataLoaded(list)

    fun onDataLoaded(list: ArrayList<WallPaperBean>) = showList(list)

    fun showList(list: ArrayList<WallPaperBean>) {}

    override fun onLoadFailed(code: Int) = onRetry(code)

    fun onRetry(index: Int) {}
}
