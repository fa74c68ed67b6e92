/*
 * Holds the push registration id in memory and in SPUtils' default store.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.SPUtils

/**
 * The app's push registration: at launch it asks for the id kept from the push service's last registration;
 * the push receiver hands a new id in.
 */
object PushRegistrar {

    /** The id the push service gave, empty before its first registration. */
    var registrationId: String = ""
        private set

    /**
     * The context is not used. With nothing stored, the id becomes empty.
     */
    fun register(context: Context) {
        registrationId = SPUtils.getInstance().getString(StringDecoder.decode(""), "")
    }

    /**
     * Updates the in-memory id and also writes it to SPUtils.
     */
    fun register(id: String) {
        registrationId = id
        SPUtils.getInstance().put(StringDecoder.decode(""), id)
    }
}
