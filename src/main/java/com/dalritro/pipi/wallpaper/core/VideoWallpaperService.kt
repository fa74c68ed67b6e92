/*
 * Plays a locally stored video as the live wallpaper through an ExoPlayer owned by the inner
 * engine. The companion object keeps a process-wide mode (single or multiclass) and sends intents
 * carrying a command extra, and onStartCommand routes them to the engine to refresh, mute or
 * unmute. Engine lifecycle callbacks attach the surface, play or pause on visibility, stop when
 * the surface goes and release on destroy. Each player call is posted to the player's application
 * looper. In multiclass mode the engine walks a saved list by index, advancing on a double tap or
 * on a repeating Timer, and bind() loads each chosen item.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker3
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import unnamed.WallpaperEvent
import unnamed.StringDecoder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class VideoWallpaperService : WallpaperService() {

    /**
     * Holds the engine most recently made by onCreateEngine, so commands from onStartCommand reach
     * only that engine.
     */
    private var engine: VideoEngine?=null
    /**
     * Set by bind() on the player thread after the media item is loaded; the error listener reads
     * it to tag the error event with the item's id, and stays null until the first bind.
     */
    private var currentBean: WallPaperBean? = null

    /**
     * Each call builds a new engine and overwrites the stored one.
     */
    override fun onCreateEngine(): Engine {
        Log.e(LOG_TAG, StringDecoder.decode(""));
        return (VideoEngine().also { this.engine = it })
    }

    /**
     * super.onDestroy is posted onto the player's looper before destroyPlayer posts release, so on
     * that thread the service teardown runs first and the player release runs after it.
     */
    override fun onDestroy() {
        // 在播放器所在线程上执行父类销毁
        engine?.getLooper()?.apply {
            Handler(this).post { super.onDestroy() }
        }
        engine?.destroyPlayer()
    }

    /**
     * Intents that arrive before an engine exists are ignored. A missing or unknown command
     * matches no branch, because TextUtils.equals treats null as unequal to any command string.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            if (engine==null){
                return@apply
            }
            val cmd = getStringExtra(EXTRA_COMMAND)
            when{
                // Refresh passes notify=true so that bind() posts a WallpaperEvent once the new
                // media is set.
                TextUtils.equals(cmd, CMD_REFRESH) -> engine!!.refreshForMode(true)
                TextUtils.equals(cmd, CMD_MUTE) -> engine!!.mute()
                TextUtils.equals(cmd, CMD_UNMUTE) -> engine!!.unmute()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class VideoEngine : Engine(){
        /**
         * Created in onCreate and nulled by onDestroy or destroyPlayer; refreshWallpaper and
         * advanceWallpaper return early while it is null.
         */
        private var player: ExoPlayer?= null
        /**
         * Exists only for multiclass auto-advance; it is cancelled by refreshWallpaper and before
         * every new schedule.
         */
        private var timer: Timer? = null
        private var gestureDetector: GestureDetector?=null
        /**
         * Only read and written through its accessors; playback never uses it.
         */
        private var wallpaperList: ArrayList<WallPaperBean>?=null
        /**
         * Position of the next item to show in the multiclass list; advanceWallpaper reads it
         * modulo the list size and then increments it, and resetIndex reloads it from the saved
         * page.
         */
        private var currentIndex: Int=-1

        /**
         * The player must exist before onSurfaceCreated, which posts work onto the player's
         * looper.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
            initPlayer()
            setupGestureDetector()
        }

        /**
         * Release is posted to the player thread, while the field is cleared at once so later
         * calls on this engine find no player.
         */
        override fun onDestroy() {
            super.onDestroy()
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
            player?.apply {
                Handler(applicationLooper).post { release() }
            }
            player = null
        }

        /**
         * Attaching the surface and the first refresh run together on the player thread, so media
         * is bound only after a surface is set; notify=false posts no event.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
            player?.apply {
                Handler(applicationLooper).post {
                    setVideoSurfaceHolder(holder)
                    this@VideoEngine.refreshForMode(false)
                }
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
        }

        /**
         * Stopping drops the loaded media; the next onSurfaceCreated sets the surface and binds
         * again.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
            player?.apply {
                Handler(applicationLooper).post { stop() }
            }
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
        }

        /**
         * When visible, volume is 0 while the guide should show and 1 otherwise, then playback
         * starts if it is not running; when hidden, playback pauses. Both branches run on the
         * player thread.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Tag.log("${StringDecoder.decode("")}${Thread.currentThread().name}")
            Tag.log("${StringDecoder.decode("")}${isVisible}")
            player?.apply {
                Handler(applicationLooper).post {
                    if (visible) {
                        val show = WallPaperModuleHelper.shouldShowGuide()
                        Tag.log("${StringDecoder.decode("")}$show")
                        if (show) {
                            volume = 0f
                        } else {
                            volume = 1f
                        }
                        if(!isPlaying){
                            Tag.log(StringDecoder.decode(""))
                            play()
                        }
                    } else {
                        if (isPlaying){
                            Tag.log(StringDecoder.decode(""))
                            pause()
                        }
                    }
                }
            }
        }

        /**
         * Gestures count only in multiclass mode; in single mode touches are dropped before
         * reaching the detector.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            if (getMode() != WallpaperMode.MULTICLASS){
                return
            }
            gestureDetector?.onTouchEvent(event)
        }

        //------内部方法
        private fun setupGestureDetector(){
            gestureDetector = GestureDetector(
                this@VideoWallpaperService.baseContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Advances only when auto-set is on and its mode is DOUBLE_CLICK; the
                    // superclass result is returned either way.
                    override fun onDoubleTap(e: MotionEvent?): Boolean {
                        if (MulticlassWallpaperSetHelper.autoSetEnabled
                            && MulticlassWallpaperSetHelper.autoMode==AutoMode.DOUBLE_CLICK){
                            Tag.log(StringDecoder.decode(""))
                            advanceWallpaper()
                        }
                        return super.onDoubleTap(e)
                    }
                })
        }

        /**
         * The player is bound to the current thread's looper, or the main looper if there is none,
         * and all later posts use it. Repeat mode ONE loops the single loaded video.
         */
        private fun initPlayer(){
            if (Looper.myLooper()==null){
                Looper.prepare()
                Looper.loop()
            }
            player = ExoPlayer.Builder(this@VideoWallpaperService)
                .setLooper(Looper.myLooper()?:Looper.getMainLooper())
                .build()
            player?.apply{
                Handler(applicationLooper).post {
                    this@VideoEngine.player?.repeatMode = Player.REPEAT_MODE_ONE
                    this@VideoEngine.player?.addListener(object : Player.Listener {
                        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                            super.onMediaItemTransition(mediaItem, reason)
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        }

                        // READY starts playback only while the engine is visible, so media
                        // prepared while hidden stays paused.
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            when (state) {
                                //--空状态
                                Player.STATE_IDLE -> Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                                //--缓冲中
                                Player.STATE_BUFFERING -> Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                                //--缓冲完成，准备就绪
                                Player.STATE_READY -> {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                                    if (this@VideoEngine.isVisible) {
                                        this@VideoEngine.player?.play()
                                    }
                                }
                                //-- 播放结束
                                Player.STATE_ENDED -> Log.d(StringDecoder.decode(""),StringDecoder.decode(""))
                            }
                        }

                        // On error the player is stopped, and if an item was bound an event is
                        // logged with the category name (empty when there is none), the item id
                        // and the error code name.
                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            Log.d(StringDecoder.decode(""),
                                "${StringDecoder.decode("")}${error.errorCodeName}")
                            this@VideoEngine.player?.stop()
                            currentBean?.apply {
                                EventTracker3.log(
                                    StringDecoder.decode(""),
                                    EventTracker3.copy(ble = StringDecoder.decode(""),
                                        can = StringDecoder.decode(""),
                                        ckm = StringDecoder.decode(""),
                                        cci= DetailPresenter.getCategory()?.name?:"",
                                        wli = id.toString(),
                                        ecd = error.errorCodeName))
                            }
                        }

                    })

                    Tag.log(StringDecoder.decode(""))
                    // This prepare runs before any media item is set; bind() sets the media and
                    // prepares again.
                    this@VideoEngine.player?.prepare()
                }
            }
        }

        //---处理播放器，重新设置当前壁纸
        fun refreshWallpaper(notify: Boolean = false) {
            timer?.cancel()

            val current = WallPaperModuleHelper.getSavedWallpaper()?:return
            if (player==null){
                return
            }
            bind(current, notify)
        }

        /**
         * In multiclass mode the index is reset to the saved page and that item is bound at once;
         * otherwise the saved single wallpaper is bound.
         */
        fun refreshForMode(notify: Boolean){
            when (getMode()) {
                WallpaperMode.MULTICLASS -> {
                    resetIndex()
                    advanceWallpaper(notify)
                }
                else -> {
                    refreshWallpaper(notify)
                }
            }
        }

        /**
         * With no saved multiclass set, it falls back to 0; for example, a saved page of 3 makes
         * the next advance show item 3 % size.
         */
        fun resetIndex(){
            currentIndex = MulticlassWallpaperSetHelper.getSavedMulticlass()?.page?:0
        }

        /**
         * An empty or missing local path does nothing: no media change, currentBean keeps its old
         * value and no event is posted.
         */
        private fun bind(bean: WallPaperBean, notify: Boolean = false) {
            val path = bean.localPathBean?.path?:""
            Tag.log("${StringDecoder.decode("")}$path")
            if(!TextUtils.isEmpty(path)){
                player?.apply {

                    Handler(applicationLooper)
                        .post {
                            val mediaItem = MediaItem.fromUri(path)
                            setMediaItem(mediaItem)
                            setVideoScalingMode(2)
                            // Volume follows the guide state again here, so an earlier mute or
                            // unmute command is overridden on every bind.
                            volume = if (WallPaperModuleHelper.shouldShowGuide()) 0f else 1f
                            prepare()
                            if (this@VideoEngine.isVisible) {
                                play()
                            } else {
                                pause()
                            }
                            currentBean = bean

                            if (notify) EventBus.getDefault().post(WallpaperEvent())
                        }
                }
            }
        }

        /**
         * Example: with 4 items and currentIndex 5, item 5 % 4 = 1 is bound and the index becomes
         * 6. The index rises even if bind skips an item with an empty path. This also runs on the
         * Timer thread, which is fine because bind posts its player work to the player looper.
         * Restarting the timer on every advance makes the interval count from the last change.
         */
        fun advanceWallpaper(notify: Boolean = false){
            Tag.log(StringDecoder.decode(""))
            val list = MulticlassWallpaperSetHelper.getSavedMulticlass()?.wallPapers?:return
            if (list.size==0){
                return
            }
            if (player==null){
                return
            }
            val current = list[currentIndex%list.size]
            bind(current, notify)
            currentIndex++
            if (MulticlassWallpaperSetHelper.autoSetEnabled){
                startTimer()
            }
        }

        /**
         * Hourly gives 3,600,000 ms, six hours 21,600,000 and ten hours 36,000,000. Any other
         * mode, such as DOUBLE_CLICK, gives 0 and schedules nothing, though the previous timer has
         * already been cancelled.
         */
        private fun startTimer() {
            timer?.cancel()
            timer = Timer()
            val time = when (MulticlassWallpaperSetHelper.autoMode) {
                AutoMode.ONE_HOUR -> {
                    (1000 * 60 * 60).toLong()
                }
                AutoMode.SIX_HOUR -> {
                    (1000 * 60 * 60 * 6).toLong()
                }
                AutoMode.TEN_HOUR -> {
                    (1000 * 60 * 60 * 10).toLong()
                }
                else -> 0L
            }
            if (time == 0L) return
            Tag.log("${StringDecoder.decode("")}${time}")
            // The first run comes one full period after scheduling, then once every period.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    advanceWallpaper()
                }
            }, time, time)
        }

        /**
         * Returns null once the player is cleared; the service's onDestroy relies on it to reach
         * the player thread.
         */
        fun getLooper(): Looper? {
            return player?.applicationLooper
        }

        fun getWallpaperList(): ArrayList<WallPaperBean>? {
            return wallpaperList
        }

        fun setWallpaperList(wallpaperList: ArrayList<WallPaperBean>?) {
            this.wallpaperList = wallpaperList
        }

        /**
         * Release runs on the player thread and any exception it throws is only printed; the field
         * is cleared at once.
         */
        fun destroyPlayer(){
            player?.apply {
                Handler(applicationLooper).post {
                    try {
                        release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            player = null
        }

        /**
         * Lasts only until the next bind or visibility change, which reset volume from the guide
         * state.
         */
        fun unmute(){
            player?.apply {
                Handler(applicationLooper).post { volume = 1f }
            }
        }

        fun mute(){
            player?.apply {
                Handler(applicationLooper).post { volume = 0f }
            }
        }

        fun getTimer(): Timer? {
            return timer
        }

        fun setTimer(timer: Timer?) {
            this.timer = timer
        }

        fun getCurrentIndex(): Int {
            return currentIndex
        }

        fun setCurrentIndex(currentIndex: Int) {
            this.currentIndex = currentIndex
        }
    }

    /**
     * Static helpers that send commands to the running service and hold the shared wallpaper mode.
     */
    companion object CONTROLLER {
        private val LOG_TAG = StringDecoder.decode("")
        @JvmField
        val EXTRA_COMMAND: String = StringDecoder.decode("")
        @JvmField
        val CMD_REFRESH: String = StringDecoder.decode("")
        @JvmField
        val CMD_UNMUTE: String = StringDecoder.decode("")
        @JvmField
        val CMD_MUTE: String = StringDecoder.decode("")

        /**
         * Shared across the process and starts as SINGLE; refreshForMode and onTouchEvent read it,
         * and it is not saved here.
         */
        private var mode: WallpaperMode = WallpaperMode.SINGLE

        /**
         * True only when the current live wallpaper's service class and package match this service
         * and this app, compared case-insensitively.
         */
        private fun isWallpaperActive(context: Context?): Boolean {
            val info = WallpaperManager.getInstance(context)?.wallpaperInfo
            return info != null && context != null &&
                    VideoWallpaperService::class.java.name.equals(info.serviceName, ignoreCase = true) &&
                    context.packageName.equals(info.packageName, ignoreCase = true)
        }

        /**
         * Does nothing unless this service is the active wallpaper; the extra's key and value come
         * from decoded strings.
         */
        fun sendCommandIfActive(context: Context) {
            if (!isWallpaperActive(context)) return
            context.startService(Intent(context, VideoWallpaperService::class.java).apply {
                putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
            })
        }

        fun sendSecondCommandIfActive(context: Context) {
            if (!isWallpaperActive(context)) return
            context.startService(Intent(context, VideoWallpaperService::class.java).apply {
                putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
            })
        }

        /**
         * Unlike the other senders, this starts the service whether or not it is the active
         * wallpaper.
         */
        fun sendCommand(context: Context){
            context.startService(Intent(context, VideoWallpaperService::class.java).apply {
                putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
            })
        }

        /** The operations notification's sound button: mute or unmute the playing video wallpaper. */
        fun muteVideo(context: Context) = sendIfActive(context, CMD_MUTE)

        /**
         * Sends the unmute command through the same active-wallpaper check as muteVideo.
         */
        fun unmuteVideo(context: Context) = sendIfActive(context, CMD_UNMUTE)

        /**
         * The command is delivered only when this service is the active wallpaper; the service's
         * onStartCommand then routes it to the engine.
         */
        private fun sendIfActive(context: Context, command: String) {
            if (!isWallpaperActive(context)) return
            context.startService(Intent(context, VideoWallpaperService::class.java).putExtra(EXTRA_COMMAND, command))
        }

        /**
         * Changing the mode only assigns the field; the engine does not switch until a refresh
         * runs refreshForMode.
         */
        fun setSingleMode() {
            mode = WallpaperMode.SINGLE
        }

        fun setMulticlassMode() {
            mode = WallpaperMode.MULTICLASS
        }

        fun getMode(): WallpaperMode {
           return mode
        }
    }
}
