/*
 * Shows a charging overlay that plays a saved video wallpaper and reacts to broadcast actions.
 * attach builds one looping ExoPlayer, and when the stored switch flag is on, initialize binds
 * ChargeAnimServices, registers a broadcast receiver and starts a clock timer. Each broadcast
 * action either asks the bound binder to show or remove the overlay, pauses the player, or sets
 * pendingPlay to hold showing back. createFloatView inflates the overlay, wires its controls to
 * the handlers below, attaches the shared player and keeps a weak reference for updateClock. The
 * wallpaper, voice and switch choices are kept as SPUtils entries, and the wallpaper is also
 * cached in memory.
 */
package com.dalritro.pipi.wallpaper.charge

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.BatteryManager
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import org.greenrobot.eventbus.EventBus
import unnamed.ChargeSettings
import unnamed.ChargeStateEvent
import unnamed.EventTracker3
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import unnamed.TypeHolder2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

object ChargeManager {
    /**
     * These keys name SPUtils entries: settingsKey holds ChargeSettings JSON, wallPaperKey holds
     * WallPaperBean JSON, and voiceKey and switchKey hold booleans that read as false when absent.
     */
    private val settingsKey = StringDecoder.decode("")
    private val wallPaperKey = StringDecoder.decode("")
    private val voiceKey = StringDecoder.decode("")
    private val switchKey = StringDecoder.decode("")

    /**
     * Only one StyledPlayerView holds videoPlayer at a time, because createFloatView detaches the
     * previous view before attaching the player to the new one.
     */
    private var playerView: StyledPlayerView? = null
    private var videoPlayer: ExoPlayer? = null
    /**
     * Held weakly, so this object does not keep the inflated layout alive; once it is cleared,
     * updateClock returns without doing anything.
     */
    private var floatViewRef: WeakReference<ViewGroup>? = null
    private var wallPaper: WallPaperBean? = null
    /**
     * Set in onServiceConnected and held weakly, so startChargeAnim and stopChargeAnim do nothing
     * until the service connects or after the binder is collected.
     */
    var binderRef: WeakReference<ChargeAnimServices.ChargeBinder>? = null
    /**
     * Set true by the first show action and false by closeFloatWindow; the second show action
     * re-shows the overlay only while this is true.
     */
    var chargeVisible: Boolean = false
    var chargeTimer: Timer? = null
    var contextRef: WeakReference<Context>? = null
    /**
     * While true, both show actions call onChargeAnimDeferred instead of startChargeAnim; the
     * receiver sets it in the branch that also hides and pauses, and clears it in another branch.
     */
    var pendingPlay: Boolean = false

    var listener: StateListener? = null

    private val floatView: ViewGroup?
        get() = floatViewRef?.get()

    private val chargeBinder: ChargeAnimServices.ChargeBinder?
        get() = binderRef?.get()

    var batteryReceiver: BroadcastReceiver? = null

    abstract class StateListener {
        abstract fun onStateChanged()
    }

    /**
     * The cast assumes the service returns a ChargeBinder and throws otherwise;
     * onServiceDisconnected only logs, so binderRef keeps whatever its weak reference still holds.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(StringDecoder.decode(""))
            val binder = service as ChargeAnimServices.ChargeBinder
            binderRef = WeakReference(binder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running, and binding through the
     * Application keeps the connection independent of any activity; each initialize call binds
     * again with the same connection object.
     */
    private fun bindChargeService(application: Application) {
        val serviceIntent = Intent(application, ChargeAnimServices::class.java)
        application.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, switches the settings row to VISIBLE, so
     * two clicks return it to where it began only when it started as VISIBLE or GONE.
     */
    private fun toggleSwitchRoot(floatWindow: ViewGroup, view: View) {
        val switchRoot = floatWindow.findViewById<LinearLayout>(R.id.llSwitchRoot)
        if (switchRoot.visibility == View.VISIBLE) {
            switchRoot.visibility = View.GONE
        } else {
            switchRoot.visibility = View.VISIBLE
        }
    }

    private fun openLauncher(context: Context, view: View) {
        val trackingEvent1 = EventTracker3.buildEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventTracker3.track(StringDecoder.decode(""), trackingEvent1)

        // When the app is already in front, no activity is started, but the overlay is closed on
        // both paths.
        if (AppUtils.isAppForeground()) {
            closeFloatWindow()
            return
        }

        val intent = Intent(context, MyLauncherActivity::class.java)
        // NEW_TASK is required here because the context may be the Application rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        closeFloatWindow()
    }
    /**
     * Clears chargeVisible first, so the second show action cannot bring the overlay back. It then
     * pauses the video, asks the binder to remove the overlay, and posts a TypeHolder2 on the
     * default EventBus for its subscribers.
     */
    private fun closeFloatWindow() {
        chargeVisible = false
        pausePlayer()
        stopChargeAnim()
        EventBus.getDefault().post(TypeHolder2())
    }

    /**
     * Both branches store the new voice state and post a ChargeStateEvent that carries the same
     * boolean as the checkbox.
     */
    private fun onVoiceToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val trackingEvent3 = EventTracker3.buildEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventTracker3.track(StringDecoder.decode(""), trackingEvent3)

        if (isChecked) {
            enableVoice()
            EventBus.getDefault().post(ChargeStateEvent(true))
        } else {
            muteVoice()
            EventBus.getDefault().post(ChargeStateEvent(false))
        }
    }

    /**
     * Reads from the memory cache first, then parses the stored JSON and caches it. Empty or
     * unparseable JSON returns null and leaves the cache empty, so the next call tries again.
     */
    private fun loadWallPaperBean(): WallPaperBean? {
        var result = wallPaper
        if (result == null) {
            val json = SPUtils.getInstance().getString(wallPaperKey)
            if (TextUtils.isEmpty(json)) {
                return null
            }
            try {
                result = GsonUtils.fromJson(json, WallPaperBean::class.java)
                wallPaper = result
            } catch (e: Exception) {
                return null
            }
        }
        return result
    }

    private fun initPlayer(context: Context) {
        // Runs only once: later attach calls keep the existing player and its listener instead of
        // building another.
        if (videoPlayer != null) {
            return
        }
        videoPlayer = ExoPlayer.Builder(context).build().also {
            // REPEAT_MODE_ONE loops the single wallpaper item for as long as the overlay plays.
            it.repeatMode = Player.REPEAT_MODE_ONE
        }
        videoPlayer?.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                Tag.log(StringDecoder.decode("") + videoSize.width + StringDecoder.decode("") + videoSize.height)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.log(StringDecoder.decode(""))
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.log(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // These values are ExoPlayer's Player.STATE_IDLE, STATE_BUFFERING, STATE_READY and
                // STATE_ENDED, in that order; each is only logged.
                when (state) {
                    1 -> Tag.log(StringDecoder.decode(""))
                    2 -> Tag.log(StringDecoder.decode(""))
                    3 -> Tag.log(StringDecoder.decode(""))
                    4 -> Tag.log(StringDecoder.decode(""))
                }
            }
        })
        // playWhenReady is set before any media item exists, so the item that playLocalWallPaper
        // sets later starts without another play call; the volume follows the stored voice flag.
        videoPlayer?.playWhenReady = true
        videoPlayer?.volume = if (isVoiceEnabled()) 1f else 0f
        videoPlayer?.prepare()
    }

    private fun initTimer() {
        // Cancelling the old timer first keeps repeated initialize calls from stacking clock
        // updates.
        chargeTimer?.cancel()
        chargeTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread and passes updateClock to
                    // postToMain instead of touching views there; the first tick comes after 10000
                    // ms and then every 10000 ms.
                    postToMain {
                        updateClock()
                    }
                }
            }, 10000, 10000)
        }
    }

    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val trackingEvent2 = EventTracker3.buildEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventTracker3.track(StringDecoder.decode(""), trackingEvent2)

        // Turning the switch on only stores the flag. Turning it off also closes the overlay, and
        // from then on the battery receiver ignores every action.
        if (isChecked) {
            enableSwitch()
        } else {
            disableSwitch()
            closeFloatWindow()
        }
    }

    private fun openAppSwitch(context: Context, view: View) {
        val intent = Intent(context, AppSwitchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        closeFloatWindow()
    }

    /**
     * Builds new formatters on each call and formats with Locale.CHINA; it needs floatViewRef to
     * be set, which createFloatView does before its first call.
     */
    private fun updateClock() {
        val floatWindow = floatView ?: return
        val now = Date()
        val timeText = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
        val dateText = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)

        val context = contextRef?.get()
        // Evaluates to null when the context has been collected, so level then falls back to the
        // decoded string instead of a number.
        val batteryManager = context?.getSystemService(StringDecoder.decode("")) as BatteryManager?
        val level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: StringDecoder.decode("")

        val tvTime = floatWindow.findViewById<TextView>(R.id.tvTime)
        val tvDate = floatWindow.findViewById<TextView>(R.id.tvDate)
        val tvChargeNum = floatWindow.findViewById<TextView>(R.id.tvChargeNum)
        tvTime.text = timeText
        tvDate.text = dateText
        tvChargeNum.text = StringDecoder.decode("") + level + "%"
    }

    private fun onCloseClick(view: View) {
        val trackingEvent = EventTracker3.buildEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventTracker3.track(StringDecoder.decode(""), trackingEvent)
        closeFloatWindow()
    }

    private fun registerBatteryReceiver(application: Application) {
        // Unregistering the previous receiver keeps exactly one registered when initialize runs
        // again, for example from applyWallPaper.
        batteryReceiver?.let {
            application.unregisterReceiver(it)
        }
        val intentFilter = IntentFilter().also {
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
            it.addAction(StringDecoder.decode(""))
        }
        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Checked on every delivery, so the stored switch flag gates all actions without
                // unregistering the receiver.
                if (!isSwitchEnabled()) {
                    return
                }

                when (intent?.action) {
                    // The first action marks the overlay visible and then shows it, unless showing
                    // is being held back.
                    StringDecoder.decode("") -> {
                        chargeVisible = true
                        if (!pendingPlay) {
                            startChargeAnim()
                        } else {
                            onChargeAnimDeferred()
                        }
                    }
                    // The second action only re-shows an overlay already marked visible; after
                    // closeFloatWindow it does nothing.
                    StringDecoder.decode("") -> {
                        Tag.log(StringDecoder.decode(""))
                        if (chargeVisible) {
                            if (!pendingPlay) {
                                startChargeAnim()
                            } else {
                                onChargeAnimDeferred()
                            }
                        }
                    }
                    // The third action holds showing back, removes the overlay and pauses the
                    // video, but leaves chargeVisible unchanged so the second action can restore
                    // the overlay later.
                    StringDecoder.decode("") -> {
                        pendingPlay = true
                        Tag.log(StringDecoder.decode(""))
                        stopChargeAnim()
                        pausePlayer()
                    }
                    // The fourth action fully closes the overlay, clearing chargeVisible as well.
                    StringDecoder.decode("") -> {
                        closeFloatWindow()
                    }
                    // Clearing pendingPlay does not show anything by itself; the next show action
                    // does. Actions that match none of these five branches are ignored.
                    StringDecoder.decode("") -> {
                        pendingPlay = false
                        Tag.log(StringDecoder.decode(""))
                    }
                }
            }
        }
        application.registerReceiver(batteryReceiver, intentFilter)
    }

    fun pausePlayer() {
        videoPlayer?.pause()
    }

    /**
     * Turns the switch on and re-runs initialize (a new bind, a new receiver and a new timer),
     * then caches the bean and stores its JSON so loadWallPaperBean finds it after a restart.
     */
    fun applyWallPaper(activity: Activity, wallPaperBean: WallPaperBean) {
        enableSwitch()
        initialize(activity.application)
        wallPaper = wallPaperBean
        val json = GsonUtils.toJson(wallPaperBean)
        SPUtils.getInstance().put(wallPaperKey, json)
    }

    /**
     * Shows the overlay only when a wallpaper can be loaded and the binder is connected; otherwise
     * the call is ignored.
     */
    fun startChargeAnim() {
        if (loadWallPaperBean() != null) {
            chargeBinder?.show()
        }
    }

    @SuppressLint("InflateParams")
    fun createFloatView(context: Context): ViewGroup {
        val floatWindow = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null) as ViewGroup

        val tvHint = floatWindow.findViewById<TextView>(R.id.tvHint)
        val spanUtils = SpanUtils.with(tvHint)
        // Builds the hint text from three coloured spans, which create() then applies to tvHint.
        spanUtils.append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
        spanUtils.create()

        val imgClose = floatWindow.findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener { onCloseClick(it) }

        tvHint.setOnClickListener { openAppSwitch(context, it) }

        val imgSet = floatWindow.findViewById<ImageView>(R.id.imgSet)
        imgSet.setOnClickListener { toggleSwitchRoot(floatWindow, it) }

        // The checkbox is synced to the stored flag before its listener is attached, so this
        // initial setting does not trigger onVoiceToggled or post an event.
        if (isVoiceEnabled()) {
            val cbVoice = floatWindow.findViewById<CheckBox>(R.id.cbVoice)
            cbVoice.isChecked = true
            videoPlayer?.volume = 1f
        } else {
            val cbVoice = floatWindow.findViewById<CheckBox>(R.id.cbVoice)
            cbVoice.isChecked = false
            videoPlayer?.volume = 0f
        }

        val cbVoice = floatWindow.findViewById<CheckBox>(R.id.cbVoice)
        cbVoice.setOnCheckedChangeListener { buttonView, isChecked ->
            onVoiceToggled(buttonView, isChecked)
        }

        val cbSwitch = floatWindow.findViewById<CheckBox>(R.id.cbSwitch)
        cbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchToggled(buttonView, isChecked)
        }

        val tvChange = floatWindow.findViewById<TextView>(R.id.tvChange)
        tvChange.setOnClickListener { openLauncher(context, it) }

        // Detaches the player from the previous overlay's view, so the new view is the only one
        // that shows it.
        playerView?.player = null
        playerView = floatWindow.findViewById<StyledPlayerView>(R.id.player)?.also {
            it.resizeMode = 4 // RESIZE_MODE_ZOOM
            it.useController = false
            it.player = videoPlayer
        }

        // Stored before updateClock, which reads floatView and would otherwise return early,
        // leaving the time, date and charge text empty until the first timer tick.
        floatViewRef = WeakReference(floatWindow)
        updateClock()
        return floatWindow
    }

    fun saveSettings(chargeSettings: ChargeSettings) {
        val json = GsonUtils.toJson(chargeSettings)
        SPUtils.getInstance().put(settingsKey, json)
    }

    fun stopChargeAnim() {
        chargeBinder?.removeOverlay()
    }

    /**
     * Creates the player even when the switch flag is off, so that volume changes and
     * playLocalWallPaper have a player to act on; binding and receiver registration wait for the
     * flag.
     */
    fun attach(application: Application) {
        contextRef = WeakReference(application)
        initPlayer(application)
        if (isSwitchEnabled()) {
            initialize(application)
        }
    }

    fun initialize(application: Application) {
        bindChargeService(application)
        registerBatteryReceiver(application)
        initTimer()
    }

    /**
     * Changes the live volume and the stored flag together, so initPlayer and createFloatView
     * later read the same state.
     */
    fun muteVoice() {
        videoPlayer?.volume = 0f
        SPUtils.getInstance().put(voiceKey, false)
    }

    fun playVideo() {
        videoPlayer?.play()
    }

    fun onChargeAnimDeferred() {
        // Intentionally left empty.
    }

    fun isVoiceEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(voiceKey, false)
    }

    /**
     * Returns a default ChargeSettings when nothing has been saved, and otherwise the parsed JSON.
     */
    fun loadSettings(): ChargeSettings {
        val json = SPUtils.getInstance().getString(settingsKey)
        return if (TextUtils.isEmpty(json)) {
            ChargeSettings()
        } else {
            GsonUtils.fromJson(json, ChargeSettings::class.java)
        }
    }

    /**
     * Mirrors muteVoice: it sets full volume and stores true.
     */
    fun enableVoice() {
        videoPlayer?.volume = 1f
        SPUtils.getInstance().put(voiceKey, true)
    }

    fun disableSwitch() {
        SPUtils.getInstance().put(switchKey, false)
    }

    fun isSwitchEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(switchKey, false)
    }

    /**
     * Plays only when a wallpaper bean loads and its local file exists; otherwise the call does
     * nothing, and it also does nothing before attach has created the player.
     */
    fun playLocalWallPaper(context: Context) {
        val wallPaperBean = loadWallPaperBean() ?: return
        val path = WallPaperModuleHelper.getWallpaperLocalPath(context, wallPaperBean)
        val file = File(path)
        if (file.exists()) {
            val mediaItem = MediaItem.fromUri(Uri.fromFile(file))
            videoPlayer?.setMediaItem(mediaItem)
            videoPlayer?.play()
        }
    }

    fun enableSwitch() {
        SPUtils.getInstance().put(switchKey, true)
    }
}
