/*
 * @Keep stops code shrinking from renaming signStatus, whose default is 0.
 */
package com.dalritro.pipi.wallpaper.base.pay.bean

import androidx.annotation.Keep

/** A signed order's state as the server checks it (2: signed). */
@Keep
class OrderSignState {
    var signStatus: Int = 0
}
