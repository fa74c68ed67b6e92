/*
 * A BaseView that is handed the loaded popular recommendations.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean

interface PopularView : BaseView {
    fun onRecommendLoaded(popularRecommendBean: PopularRecommendBean)
}
