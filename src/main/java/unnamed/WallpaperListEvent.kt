package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Videos picked elsewhere for the multi-video wallpaper page. */
class WallpaperListEvent(val wallPapers: ArrayList<WallPaperBean>)
