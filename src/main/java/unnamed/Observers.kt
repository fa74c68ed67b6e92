/*
 * Holds factory functions that hand out network observers typed as NetworkObserver<NetworkState>.
 * One is bound to a ViewStateOwner and one to a Context. The class itself cannot be created: its
 * init block always throws.
 */
package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.base.net.okhttp.LoadDialogObserver
import com.dalritro.pipi.wallpaper.base.net.okhttp.ViewStateObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState

class Observers private constructor() {
    init {
        // Even reflective construction fails here, with the class's simple name at the start of
        // the message.
        throw RuntimeException(Observers::class.java.simpleName + StringDecoder.decode(""))
    }

    companion object ObserverFactory {
        fun viewStateObserver(owner: ViewStateOwner): NetworkObserver<NetworkState> {
            return ViewStateObserver(owner)
        }

        fun loadDialogObserver(context: Context): NetworkObserver<NetworkState> {
            return LoadDialogObserver(context)
        }
    }
}
