/*
 * Plain holder for the gift task; needNum, completeNum and taskStatus all start at zero until
 * filled.
 */
package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

/** The new-user gift task from the server: how many sets it needs, how many are done, and its status (2: done). */
@Keep
class NewUserGiftBean {
    var needNum: Int = 0
    var completeNum: Int = 0
    var taskStatus: Int = 0
}
