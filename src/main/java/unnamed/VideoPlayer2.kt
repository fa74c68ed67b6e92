/*
 * Drives one MediaPlayer from a private HandlerThread: prepare, start, pause, stop, reset and
 * release only post a message and return at once, and PlayerHandler runs each message in queue
 * order on that thread. A prepare request resets the player, loads dataSource and calls
 * prepareAsync. The prepared callback sets the prepared flag and posts a start, and the completion
 * callback posts a replay that seeks to zero and starts again, so playback loops. The getters,
 * setDisplay, setSurface and setVolume touch the player directly on the caller's thread.
 */
package unnamed

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException

/**
 * 此Player会新开一个子线程，在子线程中处理Handler消息：准备，开始，暂停等
 */
class VideoPlayer2 : BaseVideoPlayer {

    /**
     * Started in the constructor before the handler is made, because a HandlerThread only has a
     * looper once it has been started.
     */
    private val handlerThread = HandlerThread(StringDecoder.decode(""))

    private lateinit var handler: Handler

    private val mediaPlayer: MediaPlayer?

    private fun handleVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
        // The player argument is ignored; only the new size is forwarded, and nothing happens when
        // no listener is set.
        if (videoSizeListener != null) {
            videoSizeListener!!.onVideoSizeChanged(width, height)
        }
    }

    private fun handleCompletion(player: MediaPlayer) {
        // Posting means the restart runs on the handler thread, after any commands already queued.
        handler.sendEmptyMessage(MSG_REPLAY)
    }

    private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // completion listener, which posts a replay.
        return false
    }

    private fun handlePrepared(player: MediaPlayer) {
        // The flag must be set before MSG_START is handled, since that branch starts the player
        // only when isPrepared is true.
        setPreparedFlag(true)
        handler.sendEmptyMessage(MSG_START)
    }

    private val onPreparedListener = MediaPlayer.OnPreparedListener {
        handlePrepared(it)
    }

    private val onCompletionListener = MediaPlayer.OnCompletionListener {
        handleCompletion(it)
    }

    private val onErrorListener = MediaPlayer.OnErrorListener { player, what, extra ->
        onError(player, what, extra)
    }

    inner class PlayerHandler : Handler {

        /**
         * looper!! throws if the looper is null, which HandlerThread.getLooper returns for a
         * thread that was never started.
         */
        constructor(looper: Looper?) : super(looper!!)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Stop runs only when isPlaying reports true, which itself needs the prepared
                // flag; clearing the flag before prepareAsync makes any start posted in the
                // meantime do nothing until onPrepared sets it again.
                MSG_PREPARE -> {
                    if (mediaPlayer != null) {
                        try {
                            if (isPlaying()) {
                                mediaPlayer!!.stop()
                            }
                            mediaPlayer!!.reset()
                            setPreparedFlag(false)
                            mediaPlayer!!.setDataSource(dataSource)
                            mediaPlayer!!.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                MSG_STOP -> if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                    }
                }
                // An early start request is dropped while unprepared; the prepared callback posts
                // its own MSG_START, so playback still begins.
                MSG_START -> if (mediaPlayer != null) {
                    if (isPrepared()) {
                        mediaPlayer!!.start()
                    }
                }
                MSG_PAUSE -> if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                // With the flag cleared, isPlaying returns false without asking the player.
                MSG_RELEASE -> if (mediaPlayer != null) {
                    mediaPlayer!!.release()
                    setPreparedFlag(false)
                }
                MSG_REPLAY -> if (mediaPlayer != null) {
                    try {
                        // Reached after completion and, because onError returns false, after an
                        // error too; IllegalStateException is caught here.
                        mediaPlayer!!.seekTo(0)
                        mediaPlayer!!.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                MSG_RESET -> if (mediaPlayer != null) {
                    try {
                        if (isPlaying()) {
                            mediaPlayer!!.stop()
                        }
                        mediaPlayer!!.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    setPreparedFlag(false)
                }
            }
        }
    }

    constructor() {
        mediaPlayer = MediaPlayer()
        handlerThread.start()
        handler = PlayerHandler(handlerThread.looper)

        mediaPlayer!!.setOnPreparedListener(onPreparedListener)
        mediaPlayer!!.setOnCompletionListener(onCompletionListener)
        mediaPlayer!!.setOnErrorListener(onErrorListener)
        mediaPlayer!!.setOnVideoSizeChangedListener { mp, width, height ->
            handleVideoSizeChanged(mp, width, height)
        }
    }

    override fun prepare() {
        // TextUtils.isEmpty is true for null and for an empty string, so no prepare message is
        // posted without a source.
        if (TextUtils.isEmpty(dataSource)) {
            return
        }
        handler.sendEmptyMessage(MSG_PREPARE)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        mediaPlayer!!.setDisplay(surfaceHolder)
    }

    override fun start() {
        handler.sendEmptyMessage(MSG_START)
    }

    override fun pause() {
        handler.sendEmptyMessage(MSG_PAUSE)
    }

    override fun stop() {
        handler.sendEmptyMessage(MSG_STOP)
    }

    override fun reset() {
        handler.sendEmptyMessage(MSG_RESET)
    }

    override fun getDuration(): Long {
        return if (mediaPlayer == null) 0 else mediaPlayer!!.duration.toLong()
    }

    override fun isPlaying(): Boolean {
        // Returns false while unprepared or when the player throws; the inner return leaves the
        // function with the player's own answer.
        return if (mediaPlayer != null && isPrepared()) {
            try {
                return mediaPlayer!!.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        } else {
            false
        }
    }

    override fun isPrepared(): Boolean {
        return getPreparedFlag()
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer!!.setSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer!!.setVolume(leftVolume, rightVolume)
    }

    override fun release() {
        handler.sendEmptyMessage(MSG_RELEASE)
    }

    companion object {

        private val TAG = VideoPlayer2::class.java.simpleName

        private const val MSG_PREPARE = 2

        private const val MSG_START = 8

        private const val MSG_PAUSE = 16

        private const val MSG_STOP = 4

        private const val MSG_REPLAY = 64

        private const val MSG_RELEASE = 32

        private const val MSG_RESET = 128

    }
}
