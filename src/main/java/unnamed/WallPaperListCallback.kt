package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

interface WallPaperListCallback : BaseView {
    fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>)
}
