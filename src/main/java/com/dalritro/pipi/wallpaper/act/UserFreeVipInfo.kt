/*
 * Holds a user's free VIP progress: a title, the required and completed set counts, and a
 * countdown value. All fields default to empty or zero, and @Keep stops them from being renamed.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class UserFreeVipInfo {
    var title: String = ""
    var needSetCount: Int = 0
    var alreadySetCount: Int = 0
    var countdownTime: Long = 0L

    override fun toString(): String {
        return StringDecoder.decode("") + title + StringDecoder.decode("") + needSetCount + StringDecoder.decode("") + alreadySetCount + StringDecoder.decode("") + countdownTime + ")"
    }
}
