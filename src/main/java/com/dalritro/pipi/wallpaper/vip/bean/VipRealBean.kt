/*
 * Plain holder; both text fields stay null and discountId stays zero until filled.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/** A discount of a VIP product: the goods actually bought. */
@Keep
class VipRealBean {
    var actualGoodsId: String? = null
    var discountId: Int = 0
    var discountAmount: String? = null
}
