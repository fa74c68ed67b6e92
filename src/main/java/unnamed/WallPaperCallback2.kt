/*
 * Routes BaseView load failures to onWallPaperListFailed, which does nothing by default.
 * Implementers must handle loaded wallpaper lists.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

interface WallPaperCallback2 : BaseView {
    fun onWallPaperListLoaded(list: java.util.ArrayList<WallPaperBean>)

    override fun onLoadFailed(code: Int) = onWallPaperListFailed(code)

    fun onWallPaperListFailed(code: Int) {}
}
