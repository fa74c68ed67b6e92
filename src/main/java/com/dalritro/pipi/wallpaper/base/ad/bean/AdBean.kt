/*
 * Ad switch that stays on (1) unless set otherwise.
 */
package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

/**
 * 广告开关（服务端下发）；也作为广告展示(0)/点击(1)事件
 */
@Keep
class AdBean(var adKey: String = "", var action: Int = 0) {
    var adOpenState = 1
}
