/*
 * Plays a chosen video as a looping preview, copies it into app-specific external storage and
 * passes the copy to the wallpaper helper to set as a video wallpaper. The ExoPlayer is built on
 * first read of player, configured by setupPlayer through initPlayer, and follows the activity
 * lifecycle: play in onStart, pause in onStop, stop and release in onDestroy. flushStream and
 * loadContent build the destination from the same getExternalFilesDir directory and buildFileName,
 * so the file copied is the file later set. When the set request with code 500 returns,
 * onActivityResult shows a success dialog if a live wallpaper is running.
 */
package com.dalritro.pipi.wallpaper.make.video

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.lxj.xpopup.XPopup
import unnamed.AppState
import unnamed.LazyValue
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer
import unnamed.lazyValue
import java.io.File
import java.io.IOException

/**
 * 视频壁纸配置页面。
 */
open class MakeVideoActivity : MakeBaseActivity() {

    /**
     * Built on the first read of player rather than when the activity is constructed.
     */
    private val exoPlayerLazy: LazyValue<ExoPlayer> = lazyValue {
        ExoPlayer.Builder(this@MakeVideoActivity).build()
    }

    /**
     * 播放器就绪时是否配置并绑定播放视图（默认开启）。
     */
    private var autoPlayEnabled: Boolean = true

    /**
     * Holds views by id so repeated reads such as playerView skip findViewById.
     */
    val viewCache41: MutableMap<Int, View> = linkedMapOf()

    override fun clearViews() {
        viewCache41.clear()
    }

    override fun findCachedView(id: Int): View? {
        val cache = viewCache41
        // Only non-null lookups are stored, so an id not found is searched again on every call.
        return cache[id] ?: findViewById<View?>(id)?.also { v -> cache[id] = v }
    }

    override val category: String get() = StringDecoder.decode("")

    override val screenName: String get() = StringDecoder.decode("")

    override val eventName: String get() = StringDecoder.decode("")

    override val filePrefix: String get() = StringDecoder.decode("")

    override val wallpaperType: Int get() = 0

    // 50 MB
    override val maxSizeBytes: Long get() = 52428800L

    override val sourceKey: String get() = StringDecoder.decode("")

    override fun getLayoutResId(): Int = R.layout.activity_make_video

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 500 is the request code loadContent passes to setVideoWallpaper; the dialog appears
        // only for that result and only when a live wallpaper is running.
        super.onActivityResult(requestCode, resultCode, data)
        // 500 为设置壁纸时使用的请求码
        if (requestCode == 500 &&
            WallPaperModuleHelper.instance.isLiveWallpaperRunning(this)
        ) {
            Log.e(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, sourceKey))
                .show()
        }
    }

    /**
     * 生成用于持久化目标的文件名。
     */
    fun buildFileName(): String =
        StringBuffer(parameters?.id).apply {
            // flushStream and loadContent both call this, so the name must stay the same between
            // the copy and the set call.
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            // The extension comes from the MIME type, for example "video/mp4" gives "mp4".
            append(
                MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(parameters?.mimeType)
            )
        }.toString()

    override fun onDestroy() {
        super.onDestroy()
        // After release the player must not be used again.
        player.stop()
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // Resumes playback each time the activity becomes visible, paired with the pause in
        // onStop.
        player.play()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun initPlayer() = setupPlayer()

    open fun setupPlayer() {
        // Loops the single media item so the preview never ends.
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        player.addListener(
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // READY can be reached again, for example after buffering, and each time the
                    // view setup and play run again.
                    if (playbackState == Player.STATE_READY) {
                        if (isAutoPlay()) {
                            playerView.setUseController(false)
                            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                            // When isAutoPlay is false the view is never given this player, yet
                            // play below still starts playback.
                            playerView.player = player
                        }
                        player.play()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Toast.makeText(
                        applicationContext,
                        StringDecoder.decode(""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
        // parameters must carry a path before setupPlayer runs, otherwise !! throws
        // NullPointerException.
        player.setMediaItem(MediaItem.fromUri(parameters?.path!!))
        player.setVideoScalingMode(2)
        // The listener is added before prepare so the first READY change is not missed.
        player.prepare()
    }

    @Throws(IOException::class)
    override fun flushStream() {
        val dest = "${getExternalFilesDir(StringDecoder.decode(""))?.absolutePath}${File.separator}${buildFileName()}"
        // A successful copy continues with the superclass flushStream; a failed copy calls
        // releaseStream instead.
        if (AppState.instance.copyFile(parameters?.path, dest)) {
            Tag.log("${StringDecoder.decode("")}$dest")
            super.flushStream()
        } else {
            releaseStream()
        }
    }

    /**
     * 设置播放器就绪时是否配置并绑定播放视图。
     */
    open fun setAutoPlay(autoPlay: Boolean) {
        // Read by the listener at the next READY state, not applied to an already bound view.
        autoPlayEnabled = autoPlay
    }

    /**
     * 播放器就绪时是否配置并绑定播放视图。
     */
    open fun isAutoPlay(): Boolean = autoPlayEnabled

    /**
     * 获取 ExoPlayer 实例。
     */
    val player: ExoPlayer
        get() = exoPlayerLazy.value

    /**
     * 获取播放视图。
     */
    open val playerView: StyledPlayerView
        get() = findCachedView(R.id.makeVideoPlayer) as StyledPlayerView

    /**
     * 若动态壁纸已在运行则弹出成功提示，随后设置视频壁纸。
     */
    override fun loadContent() {
        WallPaperModuleHelper.instance
            .run {
                // The dialog is shown before setVideoWallpaper is called, whatever that call's
                // outcome.
                if (isLiveWallpaperRunning(this@MakeVideoActivity)) {
                    XPopup.Builder(this@MakeVideoActivity)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            MakeWallpaperSetUpDialog(
                                this@MakeVideoActivity,
                                SetUpDialogType.success,
                                null,
                                sourceKey
                            )
                        )
                        .show()
                }
                // Uses the path flushStream copied to; 500 is the request code matched in
                // onActivityResult.
                setVideoWallpaper(
                    this@MakeVideoActivity,
                    "${getExternalFilesDir(StringDecoder.decode(""))?.absolutePath}${File.separator}${buildFileName()}",
                    500
                )
            }
    }
}
