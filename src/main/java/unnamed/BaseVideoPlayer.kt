/*
 * Subclasses supply the playback calls, while the base keeps only the source string, the size
 * listener and a prepared flag. isPrepared and isReady both read that flag unless a subclass
 * overrides them. Duration and position report 0 until overridden.
 */
package unnamed

import android.view.Surface
import android.view.SurfaceHolder

/**
 * A video player that AdapterFactory makes by size: it plays its dataSource on a surface, tells the video's size
 * to its listener and keeps whether it is prepared.
 */
abstract class BaseVideoPlayer {

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    var dataSource: String? = null

    var videoSizeListener: OnVideoSizeChangedListener? = null

    /**
     * Volatile, so a value written by one thread through setPreparedFlag is seen by another
     * thread's isPrepared.
     */
    @Volatile
    private var prepared = false

    fun setPreparedFlag(flag: Boolean) {
        prepared = flag
    }

    fun getPreparedFlag() = prepared

    abstract fun prepare()
    abstract fun setDisplay(holder: SurfaceHolder?)
    abstract fun setSurface(surface: Surface?)
    abstract fun setVolume(left: Float, right: Float)
    abstract fun start()
    abstract fun pause()
    abstract fun stop()
    abstract fun reset()
    abstract fun release()
    abstract fun isPlaying(): Boolean

    open fun isPrepared() = getPreparedFlag()

    open fun isReady() = isPrepared()

    open fun getDuration(): Long = 0

    open fun getCurrentPosition(): Long = 0
}
