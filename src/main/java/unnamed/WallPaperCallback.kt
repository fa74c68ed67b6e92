/*
 * View callback that receives loaded wallpapers together with a request-type string.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

interface WallPaperCallback : BaseView {
    fun onWallPapersLoaded(baseWallPaperBeans: java.util.ArrayList<WallPaperBean>, requestType: String)
}
