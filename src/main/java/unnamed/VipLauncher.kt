/*
 * Opens a VIP page after storing the given helper in BaseVipActivity's shared eventHelper. The
 * nature page starts when AppUserState.isFeatureEnabled() returns true, and the standard page
 * starts otherwise.
 */
package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

object VipLauncher {
    fun launchVipPage(context: Context,helper:EventHelper) {
        BaseVipActivity.eventHelper = helper
        if (AppUserState.isFeatureEnabled()) {
            NatureGrantVipAct.start(context)
        } else {
            GrantVipAct.start(context)
        }

    }
}
