/*
 * The screen side of the desktop audio voice-list load.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import java.util.ArrayList

/** What the desktop audio presenter tells its screen: the server's voice list, or that loading it failed. */
interface DesktopAudioView {
    fun onVoiceListLoaded(list: ArrayList<DesktopAudioBean>)

    /**
     * The presenter shown here passes -1 both when the answer failed and when it could not be
     * parsed.
     */
    fun onLoadError(statusCode: Int)
}
