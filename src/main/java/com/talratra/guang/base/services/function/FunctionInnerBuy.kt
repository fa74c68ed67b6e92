/*
 * Declares the in-app purchase calls and the plain data classes they pass back and forth. Most
 * calls report through two arguments, su and ru; fetchOrderStatus takes only a callback, and
 * verifyCode allows ru to be null. userId is held on the interface so that every call can use the
 * same user.
 */
package com.talratra.guang.base.services.function

import android.app.Activity
import org.json.JSONArray
import unnamed.ResultCallback4
import unnamed.ResultListener2

/**
 * In-app purchase (unnamed.InnerBuyService): the products, the member state, paying or signing (subscribing to) one
 * product through a pay channel (1 the chat app, 2 Alipay), the records and the state of an order, a check code.
 */
interface FunctionInnerBuy {

    var userId: String?

    fun fetchProducts(functionId: String?, su: ResultCallback4<JSONArray>, ru: ResultListener2)

    fun fetchAllProducts(su: ResultCallback4<JSONArray>, ru: ResultListener2)

    fun fetchOrderStatus(callback: ResultCallback4<MemberInfo>)

    /**
     * payType takes the channel values given in the type's comment; the Activity may be null,
     * while payWithTopActivity takes neither an Activity nor a pay type.
     */
    fun launchPay(activity: Activity?, payType: Int, params: PayParams, su: ResultCallback4<PayResult>, ru: ResultListener2)

    fun payWithTopActivity(params: PayParams, su: ResultCallback4<PayResult>, ru: ResultListener2)

    fun fetchRecords(su: ResultCallback4<JSONArray>, ru: ResultListener2)

    fun verifyCode(veri: String?, su: ResultCallback4<String>, ru: ResultListener2?)

    fun queryPayInfo(params: PayParams, su: ResultCallback4<PayResult>, ru: ResultListener2)

    fun queryOrderStatus(orderId: String?, su: ResultCallback4<OrderStatus>, ru: ResultListener2)

    /** What to buy: the product and how many. */
    class PayParams {
        var productId: String? = null
        // Starts at 1, so a PayParams with only productId set asks for one unit.
        var amount: Int = 1
        var remark: String? = null
    }

    /** A paid or signed order. */
    class PayResult {
        /**
         * Starts empty, not null, so an empty string means no order id has been filled in.
         */
        var orderId: String = ""
    }

    /** The member state: until when, and its check code. */
    class MemberInfo {
        /**
         * Before any member state is filled, expireTime is 0 and token is null.
         */
        var expireTime: Long = 0
        var token: String? = null
    }

    /** An order's state as the server answers it. */
    class OrderStatus
}
