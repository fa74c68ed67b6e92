/*
 * A holder built from the page and the product, whose other fields callers fill in before a
 * payment starts; only activity can't be reassigned.
 */
package unnamed

import android.app.Activity
import android.widget.CheckBox
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/** One payment's arguments: the page, the product, the way to pay, its tracking and its outcome callback. */
class PayArg(val activity: Activity, var bean: VipProductBean) {
    /**
     * Stays PayType.ALI unless a caller changes it.
     */
    var payType: PayType = PayType.ALI
    var helper: EventHelper? = null
    var callback: Callback5<Int, Int>? = null
    /** A failed payment may be retried (or the user detained) once; then it only reports the failure. */
    var autoRenewable: Boolean = true
    var agreeBox: CheckBox? = null
    var aliPayHelper: AliPayHelper? = null
    /** What a single purchase buys ([describe]). */
    var extra: String? = null

    fun getPayMode(): PayType = payType

    /**
     * Same effect as assigning helper directly.
     */
    fun bindEventHelper(eventHelper: EventHelper) {
        helper = eventHelper
    }

    companion object {
        /** The item a single purchase buys, as the unlock list names it. */
        fun describe(type: BeanType, id: String): String = GsonUtils.toJson(FreeVipHelper.UnlockBean(id, type.code))
    }
}
