/*
 * MediaPlayer subclass that also carries the wallpaper being played and a position starting at -1.
 */
package unnamed

import android.media.MediaPlayer

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class WallpaperPlayer : MediaPlayer() {
    var wallpaper: WallPaperBean? = null
    var position: Int = -1
}
