package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** A voice clip in the desktop audio list, with its play and download state. */
class AudioDownloadItem(
    val bean: DesktopAudioBean,
    var isPlaying: Boolean = false,
    var isDownloading: Boolean = false,
    var progress: Int = 0
)
