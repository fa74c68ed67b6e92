/*
 * All four values are null until assigned; @Keep keeps their names intact under code shrinking.
 */
package com.dalritro.pipi.wallpaper.bean

import androidx.annotation.Keep

/** The community links of the mine tab (sendHeartbeat): a group chat key, two video-app user ids, the service key. */
@Keep
class MediaLinkInfo {
    var qqGroupKey: String? = null
    var kuaiShouUserId: String? = null
    var douYinUserId: String? = null
    var customerKey: String? = null
}
