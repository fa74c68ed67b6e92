/*
 * Shows a full-screen preview of a wallpaper's video behind a lock view. While the preview is
 * visible, the shared wallpaper video controller is paused; it resumes when the preview is
 * dismissed. The ExoPlayer is built lazily, prepared and left paused, then attached to the player
 * view after layout. Playback starts only once the lock view reports that it was dismissed, which
 * clears the lock flag so that later start events resume it, while stop events pause it. A
 * companion flag tells other code whether a preview is on screen, and the set button hands 1 to
 * the caller's dismiss callback.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.EventTracker3
import com.google.android.exoplayer2.MediaItem
import unnamed.DataCallback
import unnamed.ResultCallback3
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer
import unnamed.WallpaperVideoController

class PreView4CouplingDialog(context: Context, var wallPaperBean: WallPaperBean, var mediaPlayerHelper: WallpaperVideoController) :
    BaseFullScreenPopupView(context) {
    /**
     * Kept so the lazy player can resolve the wallpaper's local file path.
     */
    var mContext :Context = context

    companion object{
        // whether a coupling preview dialog is currently on screen
        private var sIsShowing = false
        /**
         * The flag is shared by every instance; onShow sets it to true and onDismiss sets it to
         * false.
         */
        fun setShowing(isShowing :Boolean){
           this.sIsShowing = isShowing
        }
        fun isShowing() = sIsShowing
    }

    /**
     * Stays true until the lock view's dismiss listener runs, so ON_START does not start playback
     * before the preview is unlocked.
     */
    private var lock = true

    // looping player for the wallpaper video, preferring the local file over the remote url
    private val exoPlayer: ExoPlayer by lazy {
        val exoPlayer = ExoPlayer.Builder(this@PreView4CouplingDialog.context).build().apply {
            setRepeatMode(1)
            // If this local file exists it is played. Otherwise videoUrl is used, falling back to
            // downloadUrl when videoUrl is null or empty.
            val path = WallPaperModuleHelper.getWallpaperFilePath(mContext, wallPaperBean)
            val srgFile = File(path)
            val intoUri = if (srgFile.exists()){
                Uri.fromFile(srgFile)
            }else{
                if (TextUtils.isEmpty(wallPaperBean.videoUrl)) Uri.parse(wallPaperBean.downloadUrl) else Uri.parse(wallPaperBean.videoUrl)
            }
            setMediaItem(MediaItem.fromUri(intoUri))
            // Preparing and then pausing buffers the media without starting it, so nothing plays
            // until the unlock handler calls play.
            prepare()
            pause()
        }
        exoPlayer
    }

    private var dismissCallback: ResultCallback3<Int>?=null
    /**
     * Returns this so the callback can be chained onto construction.
     */
    fun setDismissCallback(callback: ResultCallback3<Int>?): PreView4CouplingDialog {
        dismissCallback = callback
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_preview_for_cp
    }

    private fun bindPlayerView(){
        findViewById<StyledPlayerView>(R.id.playerView)?.apply {
            // Clearing the view's player first detaches any earlier binding before the lazy player
            // is attached.
            player = null
            // Zoom fills the view and crops the video instead of letterboxing it.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
            player = exoPlayer
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent(){
        // Keeps the external controller paused whenever the lifecycle resumes while this preview
        // is attached.
        mediaPlayerHelper.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent(){
        if (!lock){
            exoPlayer.play()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent(){
        // Pauses regardless of the lock; onStartEvent resumes only once unlocked.
        exoPlayer.pause()
    }

    fun setLock(lock: Boolean){
        this.lock = lock
    }

    fun isLock() = lock

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released, and then the view's reference is cleared so the view
        // does not keep the released player.
        exoPlayer.stop()
        exoPlayer.release()
        findViewById<StyledPlayerView>(R.id.playerView).player = null
    }

    override fun onShow() {
        super.onShow()
        // The background video stays paused while the preview plays; onDismiss resumes it.
        mediaPlayerHelper.pause()
        setShowing(true)
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), eventValue = StringDecoder.decode("")))
    }

    override fun onDismiss() {
        super.onDismiss()
        mediaPlayerHelper.play()
        setShowing(false)
    }

    override fun onCreate() {
        super.onCreate()
        // Posting defers binding until the view has been attached and laid out.
        findViewById<StyledPlayerView>(R.id.playerView)?.post {
            bindPlayerView()
         }
        findViewById<LockView>(R.id.lockView).apply {
            setWallPaperBean(this@PreView4CouplingDialog.wallPaperBean)
            // unlocking starts the preview playback
            setDismissListener(object : DataCallback<Int>{
                override fun call(value: Int) {
                    EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode("")))
                    // Clearing the lock lets later ON_START events resume playback after the
                    // dialog returns from the background.
                    this@PreView4CouplingDialog.setLock(false)
                    exoPlayer.play()
                }
            })
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), eventValue = StringDecoder.decode("")))
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.clSetCp).setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode("")))
            // The dialog is dismissed, which resumes the controller, before the caller receives 1.
            dismiss()
            dismissCallback?.call(1)
        }
    }

}
