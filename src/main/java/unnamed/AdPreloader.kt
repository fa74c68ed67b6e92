/*
 * Starts loading the ad for one position ahead of time, through an AdSlot3 built from the tag with
 * withSkipCheck.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/** Loads an ad position ahead of its use. */
object AdPreloader {
    fun preload(activity: Activity, tag: AdTag) {
        AdSlot3.AdSlotBuilder(tag).withSkipCheck().build().load(activity)
    }
}
