/*
 * View callbacks for a landing page, each empty by default; showLanding only forwards its bean to
 * setLandingBean.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

interface LandingContract : BaseView {
    fun showLanding(bean: LandingBean) = setLandingBean(bean)

    fun setLandingBean(bean: LandingBean) {}

    fun onLandingLoaded(list: ArrayList<LandingBean>) {}

    fun saveBitmap() {}

    fun setItemClickListener() {}

    fun onDownloadFailed(position: Int) {}
}
