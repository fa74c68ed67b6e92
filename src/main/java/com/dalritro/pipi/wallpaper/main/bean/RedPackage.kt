/*
 * Two plain holders: HomeRedPackageBean wraps at most one RedPackage, which is null when none is
 * given, and nonReceive starts false.
 */
package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** A red envelope offered with VIP: its amount and its description. */
@Keep
class RedPackage {
    var amount: String? = null
    var redPackageDes: String? = null
}

/** The home red-envelope state: whether one waits to be taken, and which. */
@Keep
class HomeRedPackageBean {
    var nonReceive = false
    var redEnvelope: RedPackage? = null
}
