/*
 * Plain data holder. Both descriptions start empty and the list of age choices starts null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The user's profile as the server gives it (gender and age texts, age choices). */
@Keep
class UserInfoBean {
    var sexDesc: String? = ""
    var ageDesc: String? = ""
    var ageDescList: ArrayList<String>? = null
}
