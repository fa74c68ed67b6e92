/*
 * Pairs a wallpaper bean with a position, and both can be changed after creation.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

data class WallPaperItem(var pos: Int, var bean: WallPaperBean)
