package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.ArrayList
import unnamed.StringDecoder

object SupportAuthorProductListCallback : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(p1: ArrayList<VipProductBean>) {
        p1.forEach {
            if (PayManager.isTrialProduct(it) && it.getFreeDay() > 0 && !TextUtils.isEmpty(
                    it.getShowAmount()
                )
            ) {
                PayManager.setSupportAmountText(it.getShowAmount() + StringDecoder.decode(""))
                PayManager.setSupportAmountDesc(it.getShowAmount() + StringDecoder.decode(""))
                return
            }
        }
    }
}
