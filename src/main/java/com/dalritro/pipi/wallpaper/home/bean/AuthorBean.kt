/*
 * Serializable author record holding a name and a headUrl, both starting as empty strings.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AuthorBean : Serializable {
    var name: String? = ""
    var headUrl: String? = ""
}
