/*
 * Plain data holder for one video config entry; @Keep preserves it from code shrinking.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

@Keep
class VideoConfigBean {
    var configId: String = ""
    var id: String = ""
    var sourceType: String = ""
    var thumbUrl: String? = ""
    var title: String? = ""
    var setNumStr: String? = ""
}
