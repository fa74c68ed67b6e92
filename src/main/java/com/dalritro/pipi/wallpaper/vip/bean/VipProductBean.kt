/*
 * Plain holder for one product, with two nested holders of one value each. showGoodsId starts
 * empty, numbers and flags start at zero or false, and text and lists start null.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/** One VIP product as the server lists it (sendPayloadF / sendPayloadE). */
@Keep
class VipProductBean {
    var showGoodsId: String = ""
    var showGoodsName: String? = null
    var showAmount: String? = null
    var originAmount: String? = null
    var originAmountDoc: String? = null
    var showDoc: String? = null
    var goodsExtDoc: String? = null
    /** Subscription products name their property here (PayManager.isSubscription). */
    var commodityProperty: String? = null
    /** 1: signed (subscription) payment; 2: paid as a single order. */
    var signType: Int = 0
    /**
     * Counted in the unit freeDayType gives, e.g. freeDay 3 with freeDayType 2 means three hours.
     */
    var freeDay: Int = 0
    /** The unit of freeDay (2: hours, 3: minutes, else days). */
    var freeDayType: Int = 0
    /** The subscription rule text, with the start and end dates to fill in. */
    var commodityAttention: String? = null
    var pay4Second: Boolean = false
    var discountList: ArrayList<VipRealBean>? = null
    var payChannel: ArrayList<PayChannel>? = null
    var type: Int = 0
    /** The discount taken off showAmount. */
    var discountAmount: DiscountAmount? = null

    @Keep
    class DiscountAmount {
        var amount: String? = null
    }

    /** A channel the product can be paid through; its code is a PayType code. */
    @Keep
    class PayChannel {
        /**
         * PayTypeViewHelper matches this against PayType codes; a non-empty list holding neither
         * code hides both pay rows.
         */
        var channelCode: Int = 0
    }
}
