/*
 * Routes a loaded landing list to onDataLoaded and BaseView's load-failure code to onLandingError;
 * both are empty by default.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

interface LandingView : BaseView {
    fun onLandingLoaded(list: ArrayList<LandingBean>) = onDataLoaded(list)

    fun onDataLoaded(list: ArrayList<LandingBean>) {}

    override fun onLoadFailed(code: Int) = onLandingError(code)

    fun onLandingError(code: Int) {}
}
