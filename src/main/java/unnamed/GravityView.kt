package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

interface GravityView : BaseView {
    fun onGravityLoaded(list: ArrayList<GravityBean>) = onGravityListLoaded(list)

    fun onGravityListLoaded(list: ArrayList<GravityBean>) = onDataLoaded(list)

    fun onDataLoaded(list: ArrayList<GravityBean>) = showData(list)

    fun showData(list: ArrayList<GravityBean>) = showList(list)

    fun showList(list: ArrayList<GravityBean>) {}

    fun onRetry(index: Int) {}
}
