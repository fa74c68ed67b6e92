/*
 * A mutable holder for a page number and a list of wallpaper beans.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

class WallPaperList {

    var page: Int = 0
    var wallPapers = ArrayList<WallPaperBean>()
}
