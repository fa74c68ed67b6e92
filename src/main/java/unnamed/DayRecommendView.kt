/*
 * A view contract for the day's recommendation list that forwards a load failure to
 * showEmptyOrEnd, which does nothing by default.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

interface DayRecommendView : BaseView {
    fun showList(bean: DayRecommendListBean)

    override fun onLoadFailed(code: Int) = showEmptyOrEnd(code)

    fun showEmptyOrEnd(code: Int) {}
}
