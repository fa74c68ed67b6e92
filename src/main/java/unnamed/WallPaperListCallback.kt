/*
 * A view callback for loaded wallpapers. A load failure is chained through onLoadFinished to
 * onRequestFinished, which does nothing unless overridden.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

interface WallPaperListCallback : BaseView {
    fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>)

    override fun onLoadFailed(code: Int) = onLoadFinished(code)

    fun onLoadFinished(code: Int) = onRequestFinished(code)

    fun onRequestFinished(code: Int) {}
}
