/*
 * Contract for receiving each change of an ad's state.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum

interface AdStateListener {
    fun onAdStateChanged(state: AdStateEnum)
}
