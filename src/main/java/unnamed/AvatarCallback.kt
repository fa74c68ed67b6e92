/*
 * Implementers attach and detach an AdapterStatusView, pick the default radius mode, and react
 * once a download finishes, with the activity and event helper at hand.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.EventHelper

/** What the avatar list pages share: the picture shape and what happens after a download was asked for. */
interface AvatarCallback {
    fun attachFragment(view: AdapterStatusView)
    fun detachFragment(view: AdapterStatusView)
    fun defaultRadiusMode(): Int
    fun onDownloadComplete(activity: Activity, bean: AvatarBean, eventHelper: EventHelper)
}
