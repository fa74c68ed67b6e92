/*
 * Callback contract for a view receiving home wallpaper lists and daily recommendation info.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

interface HomeRecommendListener : BaseView {

    /**
     * 获取壁纸列表
     */
    fun onWallPapersLoaded(wallPaperBeans: ArrayList<WallPaperBean>)

    fun onRecommendInfoLoaded(homeDayRecommendInfo: HomeDayRecommendInfo)

    /**
     * A failure code passes unchanged through onPageLoaded to onWallPapersLoadFailed, whose
     * default body ignores it.
     */
    override fun onLoadFailed(code: Int) = onPageLoaded(code)

    fun onPageLoaded(currentPage: Int) = onWallPapersLoadFailed(currentPage)

    fun onWallPapersLoadFailed(categoryId: Int) {}
}
