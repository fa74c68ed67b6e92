package com.talratra.guang.base.services.function

import android.app.Activity
import unnamed.MediaResult

/** In-app purchase: pays or signs (subscribes to) one product through a pay channel (PayType code). */
interface FunctionInnerBuy {

    fun pay(activity: Activity, payType: Int, params: PayParams, onSuccess: (OrderResult) -> Unit, onFailure: (MediaResult) -> Unit)

    fun sign(params: PayParams, onSuccess: (OrderResult) -> Unit, onFailure: (MediaResult) -> Unit)

    class PayParams {
        var goodsId: String? = null
        var quantity: Int = 1
    }

    class OrderResult(val orderId: String)
}
