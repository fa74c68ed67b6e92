/*
 * Wraps one list of banner items, which stays null until filled.
 */
package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

/** The selling-point banner of the VIP page (sendDefaultEvent). */
@Keep
class OpenVipBannerItemBeanGroup {
    var lamps: ArrayList<OpenVipBannerItemBean>? = null
}
