/*
 * Carries the wallpapers a detail page pages through and its starting index; both fields stay
 * writable after construction.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The list a detail page pages through and the item it opens at. */
class DetailSetArgs(var wallPapers: ArrayList<WallPaperBean>, position: Int) {
    var initialPos: Int = position
}
