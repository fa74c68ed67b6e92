/*
 * Implements the video player contract with empty bodies: playback calls do nothing, the position
 * is always 0 and isPlaying is always false.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

class NoOpSurfaceRenderer(context:Context?):BaseVideoPlayer(){
    override fun prepare() {

    }

    override fun getCurrentPosition(): Long {
        return 0
    }

    init {
        // Construction always throws IllegalStateException, so no instance is ever returned and
        // the context argument goes unused.
        throw IllegalStateException(StringDecoder.decode(""))
    }

    override fun isReady(): Boolean {
        return isPrepared()
    }

    override fun setSurface(surface: Surface?) {
    }

    override fun setDisplay(holder: SurfaceHolder?) {

    }

    override fun setVolume(left: Float, right: Float) {

    }

    override fun start() {

    }

    override fun pause() {

    }

    override fun stop() {

    }

    override fun release() {

    }

    override fun reset() {

    }

    override fun isPlaying(): Boolean {
        return false
    }
}
