/*
 * Holds the chosen pay type, ALI at first, and mirrors it onto both icons. execute must run first
 * to wire the row taps and show that choice.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/** The pay-type rows (include_pay_type): shows the channels a product takes and keeps the chosen one. */
class PayTypeViewHelper(private val root: View) {
    private var payType = PayType.ALI

    fun execute(): PayTypeViewHelper {
        root.findViewById<View>(R.id.llAliPay).setOnClickListener { select(PayType.ALI) }
        root.findViewById<View>(R.id.llWxPay).setOnClickListener { select(PayType.WX) }
        select(payType)
        // Returning itself lets construction and wiring chain, as VipProductView does.
        return this
    }

    /** Shows only the channels the product can be paid through; a hidden choice moves to the one left. */
    fun bindProduct(product: VipProductBean) {
        val codes = product.payChannel?.map { it.channelCode }
        // A null or empty channel list shows both rows; e.g. codes holding only WX's code hide the
        // ALI row and move an ALI choice to WX.
        val ali = codes == null || codes.isEmpty() || PayType.ALI.code in codes
        val wx = codes == null || codes.isEmpty() || PayType.WX.code in codes
        root.findViewById<View>(R.id.llAliPay).visibility = if (ali) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.llWxPay).visibility = if (wx) View.VISIBLE else View.GONE
        if (payType == PayType.ALI && !ali) select(PayType.WX)
        // Checked after the ALI case, so a choice just moved to WX stays; when neither row shows,
        // the choice ends on ALI.
        if (payType == PayType.WX && !wx) select(PayType.ALI)
    }

    fun getPayType(): PayType = payType

    private fun select(type: PayType) {
        payType = type
        root.findViewById<ImageView>(R.id.imgPayAli).isSelected = type == PayType.ALI
        root.findViewById<ImageView>(R.id.imgPayWx).isSelected = type == PayType.WX
    }
}
