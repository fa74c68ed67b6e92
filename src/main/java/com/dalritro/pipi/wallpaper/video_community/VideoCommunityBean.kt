/*
 * Plain holder; every field stays null until filled except startTime, which starts at zero.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

/** A video of the video community feed and the features it links to. */
@Keep
class VideoCommunityBean {
    var videoId: String? = null
    var videoUrl: String? = null
    var thumbUrl: String? = null
    var startTime = 0L
    var sourceVideoConfigList: ArrayList<VideoConfigBean>? = null
}
