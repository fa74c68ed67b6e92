/*
 * Keeps a count and a list of user entries with icon, name and gift, as plain mutable fields.
 */
package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

@Keep
class GiftUserInfo {
    var activityUserCount = 0
    var activityUserList = ArrayList<UserInfo>()
}
