/*
 * Declares the callback a view gets with the loaded VIP products.
 */
package unnamed

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import java.util.ArrayList

interface VipProductsView : BaseView {
    fun onVipProductsLoaded(list: ArrayList<VipProductBean>)
}
