/*
 * Holds a banner entry's user name and avatar URL, with a toString that joins both between decoded
 * text fragments and a closing parenthesis.
 */
package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
class OpenVipBannerItemBean {
    var userName: String? = ""
    var userHeadUrl: String? = ""

    override fun toString(): String {
        return "${StringDecoder.decode("")}$userName${StringDecoder.decode("")}$userHeadUrl${")"}"
    }
}
