/*
 * Plain holder for the daily recommendation: a renew flag, day text and recommendation text.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

@Keep
class HomeDayRecommendInfo{
    var renew = false//true每日一推更新
    var dayStr = ""
    var recommendDoc = ""
}
