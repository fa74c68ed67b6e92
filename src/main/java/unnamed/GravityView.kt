/*
 * Chains five list callbacks so that any of them ends in showList, and routes BaseView's
 * onLoadFailed to onRetry with the same code; both ends do nothing unless overridden.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

interface GravityView : BaseView {
    fun setGravities(list: ArrayList<GravityBean>) = onGravityLoaded(list)

    fun onGravityLoaded(list: ArrayList<GravityBean>) = onGravityListLoaded(list)

    fun onGravityListLoaded(list: ArrayList<GravityBean>) = onDataLoaded(list)

    fun onDataLoaded(list: ArrayList<GravityBean>) = showData(list)

    fun showData(list: ArrayList<GravityBean>) = showList(list)

    fun showList(list: ArrayList<GravityBean>) {}

    override fun onLoadFailed(code: Int) = onRetry(code)

    fun onRetry(index: Int) {}
}
