/*
 * A screen that receives the state of its network request.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState

/** A screen that shows the state of its request (ViewStateObserver). */
interface ViewStateOwner {
    fun setViewState(state: ViewState)
}
