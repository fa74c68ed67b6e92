/*
 * Scans the product list in order and stops at the first product that is a subscription with a
 * positive freeDay and a non-empty showAmount. It sets PayManager's support amount text and
 * description from that product's showAmount. Later matches are ignored, and if no product
 * matches, both fields keep their previous values.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.ArrayList
import unnamed.StringDecoder

object SupportAuthorProductListCallback : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(p1: ArrayList<VipProductBean>) {
        p1.forEach {
            if (PayManager.isSubscription(it) && it.freeDay > 0 && !TextUtils.isEmpty(
                    it.showAmount
                )
            ) {
                PayManager.supportAmountText = it.showAmount + StringDecoder.decode("")
                PayManager.supportAmountDesc = it.showAmount + StringDecoder.decode("")
                return
            }
        }
    }
}
