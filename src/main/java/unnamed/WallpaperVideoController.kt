/*
 * Moves one shared ExoPlayer between the pages of a detail list, always onto the item that is
 * fully visible. Callers register item holders in itemMap by adapter position. checkItemReady
 * polls through the handler every 10 ms until that position is registered. onPageSelected then
 * resets the neighbouring pages, picks a local file or a remote URL, and attaches the video to
 * that item's player view. When the player reaches READY, the listener hides the loading views,
 * stamps the start time on a newly shown wallpaper and starts playback; reportPlayTime later turns
 * that stamp into a duration event, and release stops the polling, frees the player and reports
 * the last span.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference

/**
 * 视频播放控制
 */
class WallpaperVideoController {
    /**
     * Both onPageSelected and the READY callback cast this adapter's recyclerView.layoutManager to
     * LinearLayoutManager to find the first completely visible position, so any other layout
     * manager makes that cast throw.
     */
    @get:JvmName("adapterValue") @set:JvmName("adapterValue")
    var adapter: BaseDetailAdapter? = null
    /**
     * Nothing plays while this is null, because initPlayer and onPageSelected both do nothing.
     * showAd casts it to Activity, so it must be an Activity when a page falls back to streaming.
     */
    @get:JvmName("contextValue") @set:JvmName("contextValue")
    var context: Context? = null

    // 播放器
    private var player: ExoPlayer? = null

    // weak reference to the view the player is currently attached to
    private var playerViewRef: WeakReference<StyledPlayerView>? = null
    /**
     * Wallpaper whose playback start was last stamped. The READY callback compares ids against it,
     * so a repeated READY for the same wallpaper keeps the original start time. reportPlayTime and
     * clearCurrentBean reset it to null.
     */
    private var currentBean: WallPaperBean? = null
    /**
     * Keys are adapter positions. onPageSelected reads the entries at pos - 1, pos and pos + 1,
     * and both the handler and the READY callback test membership here before touching views.
     */
    @get:JvmName("itemMapValue") @set:JvmName("itemMapValue")
    var itemMap: HashMap<Int, WallPaperItem2> = HashMap()
    /**
     * Sent as the last parameter of the play-time event, with an empty string used when it is
     * null.
     */
    @get:JvmName("sourceTagValue") @set:JvmName("sourceTagValue")
    var sourceTag: String? = ""
    /**
     * Bound to the looper of the constructing thread, and the !! throws if the controller is built
     * on a thread without one. Each message re-posts itself every 10 ms until itemMap contains
     * arg1, so polling runs until that position is registered or release removes the pending
     * messages.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what value are ignored.
            if (msg.what == 65537) {
                val pos = msg.arg1
                if (itemMap.containsKey(pos)) {
                    // The polled position only gates this call, because onPageSelected works out
                    // the position again from the layout manager.
                    onPageSelected()
                } else {
                    val message = obtainMessage(65537, pos, 0)
                    sendMessageDelayed(message, 10)
                }
            }
        }
    }

    /**
     * Builds the player at most once and does nothing while context is null. If a player already
     * exists, including one passed to setPlayer, the builder, the REPEAT_MODE_ONE looping and the
     * listener are all skipped.
     */
    private fun initPlayer() {
        context?.let {
            if (player != null) {
                return
            }
            player = ExoPlayer.Builder(it).build()
            player?.apply {
                repeatMode = Player.REPEAT_MODE_ONE
                addListener(listener)
            }
            player?.prepare()
        }
    }

    /**
     * Only the READY state changes anything; the other callbacks just log.
     */
    private val listener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            Tag.log(
                StringDecoder.decode("") + videoSize.width + StringDecoder.decode("") + videoSize.height
            )
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            Tag.log(StringDecoder.decode(""))
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Tag.log(StringDecoder.decode("") + error.errorCodeName)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // 视频缓冲
                    Tag.log(StringDecoder.decode(""))
                }
                Player.STATE_ENDED -> {
                    // 视频播放结束
                    Tag.log(StringDecoder.decode(""))
                }
                Player.STATE_IDLE -> {
                    Tag.log(StringDecoder.decode(""))
                }
                // The return below exits onPlaybackStateChanged entirely. So when the first
                // completely visible position has no entry in itemMap (including NO_POSITION, -1,
                // when no item is fully visible), play() is never reached.
                Player.STATE_READY -> {
                    // 视频准备就绪，可以开始播放
                    Tag.log(StringDecoder.decode(""))
                    try {
                        adapter?.let { adapter ->
                            val layoutManager =
                                adapter.recyclerView.layoutManager as LinearLayoutManager
                            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (!itemMap.containsKey(pos)) {
                                return
                            }
                            val item = itemMap[pos]
                            var hasProgressBar =
                                item?.viewHolder2?.itemView?.findViewById<RelativeLayout>(
                                    R.id.rlProgress
                                )
                            hasProgressBar?.visibility = View.GONE
                            item?.viewHolder2?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                                View.GONE
                            // The timer is reset only when the wallpaper changes. For example,
                            // READY for id 5 after rebuffering id 5 keeps its startPlayTime, while
                            // a switch to id 7 stamps a new time. The play event below is sent on
                            // every READY, including repeats.
                            item?.wallPaper2?.also {
                                if (currentBean?.id != it.id) {
                                    val now = System.currentTimeMillis()
                                    it.startPlayTime = now
                                    currentBean = it
                                    Tag.log(
                                        "${StringDecoder.decode("")}${currentBean?.id}${StringDecoder.decode("")}$now",
                                        StringDecoder.decode("")
                                    )
                                }
                                // 视频播放上报
                                EventTracker3.track(
                                    StringDecoder.decode(""),
                                    EventTracker3.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        action = StringDecoder.decode(""),
                                        wallpaperId = "${it.id}"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Any exception from the view lookups above is swallowed, so playback still
                    // starts as long as the early return was not taken.
                    if (player?.isPlaying != true) {
                        player?.play()
                    }
                }
            }
        }

}

    fun getPlayer(): ExoPlayer? {
        return player
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getAdapter(): BaseDetailAdapter? {
        return adapter
    }

    fun setAdapter(adapter: BaseDetailAdapter?) {
        this.adapter = adapter
    }

    fun getSourceTag(): String? {
        return sourceTag
    }

    fun setSourceTag(sourceTag: String?) {
        this.sourceTag = sourceTag
    }

    /**
     * Setting a player here means initPlayer's early return skips attaching the listener. Without
     * the listener, READY does not hide the loading views or start playback.
     */
    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    fun getCurrentBean(): WallPaperBean? {
        return currentBean
    }

    /**
     * Clearing here without calling reportPlayTime discards the pending play span.
     */
    fun clearCurrentBean() {
        currentBean = null
    }

    /**
     * The handler and the READY callback both read this field, so replacing it changes which
     * positions count as ready.
     */
    fun setItemMap(items: HashMap<Int, WallPaperItem2>) {
        itemMap = items
    }

    fun getItemMap(): HashMap<Int, WallPaperItem2> {
        return itemMap
    }

    /**
     * Does nothing until a player exists.
     */
    fun unmute() {
        player?.volume = 1f
    }

    fun mute() {
        player?.volume = 0f
    }

    /**
     * 检测当前位置的item是否存在
     */
    fun checkItemReady(pos: Int = 0) {
        // Only wallpaperType 0 proceeds, and a null adapter counts as 0. For example, type 1
        // returns at once, with no polling and no playback.
        if ((adapter?.wallpaperType ?: 0) != 0) {
            return
        }
        // The position is not registered yet, so hand off to the handler's 10 ms retry loop.
        if (!itemMap.containsKey(pos)) {
            val message = handler.obtainMessage(65537, pos, 0)
            handler.sendMessageDelayed(message, 10)
            return
        }
        onPageSelected()
    }


    /**
     * 列表选中项
     */
    fun onPageSelected() {
        // 视频
        context?.let { ctx ->
            this.getPlayer()?.pause()
            // Pauses first so the previous page stops before its neighbours are reset and the
            // player is moved to the new view.
            adapter?.run {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Both neighbours go back to their cover state: image shown and ad container
                // hidden and emptied. For example, landing on position 3 resets positions 2 and 4.
                if (itemMap.containsKey(pos - 1)) {
                    itemMap[pos - 1]?.viewHolder2?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                        View.VISIBLE
                    itemMap[pos - 1]?.viewHolder2?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                        View.GONE
                    itemMap[pos - 1]?.viewHolder2?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
                        ?.removeAllViews()
                }
                if (itemMap.containsKey(pos + 1)) {
                    itemMap[pos + 1]?.viewHolder2?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                        View.VISIBLE
                    itemMap[pos + 1]?.viewHolder2?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                        View.GONE
                    itemMap[pos + 1]?.viewHolder2?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
                        ?.removeAllViews()
                }
                Tag.log(StringDecoder.decode(""))
                // Leaving here still keeps the pause and the neighbour resets done above.
                if (!itemMap.containsKey(pos)) {
                    return
                }
                itemMap[pos]?.run {
                    // A missing wallpaper or view holder also ends the method without attaching
                    // anything.
                    val wallpaperBean =
                        wallPaper2 ?: return
                    val vh =
                        viewHolder2 ?: return
                    if (AppUserState.matchesAbTest(227)) {
                        vh.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).startPulse()
                    }
                    vh.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).visibility =
                        View.GONE
                    vh.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).removeAllViews()
                    // A local file at the module helper's path takes priority; only if it is
                    // absent does the code fall back to streaming.
                    var url =
                        WallPaperModuleHelper.getWallpaperFilePath(ctx, wallpaperBean)
                    val file = File(url)
                    var uri: Uri? = null
                    // The local branch keeps the progress view hidden and shows no ad; the READY
                    // callback hides the cover image once the file is ready.
                    if (file.exists()) {
                        Tag.log(StringDecoder.decode("") + wallpaperBean.designer)
                        // 已经存在，直接播放
                        uri = Uri.fromFile(file)
                    } else {
                        // 没有存在，先下载，再播放服务器视频，显示默认图
                        Tag.log(StringDecoder.decode("") + wallpaperBean.designer)
                        // While streaming, the cover image and progress view stay up until the
                        // READY callback hides them.
                        if (itemMap.containsKey(pos)) {
                            itemMap[pos]?.viewHolder2?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                                View.VISIBLE
                            vh.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility =
                                View.VISIBLE
                            showAd(context as Activity, vh)
                        }
                        // The stream is attached below whatever this download call does.
                        DownloadHelper.downloadWallpaper(wallpaperBean)
                        val dynamicLocUrl = wallpaperBean.videoUrl
                        if (!TextUtils.isEmpty(dynamicLocUrl)) {
                            uri = Uri.parse(dynamicLocUrl)
                        }
                        // A non-empty videoUrl is preferred; otherwise downloadUrl is used.
                        if (uri == null) {
                            // 播放服务器资源
                            uri = Uri.parse(wallpaperBean.downloadUrl)
                        }
                    }
                    attachVideo(uri!!, vh)
                }
            }
        }
    }

    /**
     * Does nothing unless the A/B check passes. The ad is placed in the item's flLoadDetailAd
     * container, which onPageSelected hides and empties on the next page change.
     */
    private fun showAd(activity: Activity, viewHolder: BaseViewHolder) {
        if (!AppUserState.matchesAbTest(212)) {
            return
        }
        val adLayout = viewHolder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
        AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.FLOW)
            .withContainer(AdFrequencyLimiter.wrap(adLayout))
            .withListener(object : AdListener() {
                override fun onAdShowed(adSlot: AdSlot3) {
                    // Only acts when the slot's tagData is a ViewGroup. Its children are replaced
                    // by a white 296×286 dp frame with 16 dp padding on the left, top and right
                    // and none at the bottom.
                    val container = adSlot.tagData
                    if (container is ViewGroup) {
                        (container as ViewGroup).removeAllViews()
                        // 自己构造容器
                        val childFl = FrameLayout(activity)
                        childFl.background =
                            activity.resources?.getDrawable(com.wallpaper.sxbz.R.drawable.bg_white_c16)
                        childFl.setPadding(
                            ConvertUtils.dp2px(16f),
                            ConvertUtils.dp2px(16f),
                            ConvertUtils.dp2px(16f),
                            0
                        )
                        container.addView(
                            childFl,
                            FrameLayout.LayoutParams(
                                ConvertUtils.dp2px(296f),
                                ConvertUtils.dp2px(286f)
                            )
                        )
                        val adContainer = AdContainer()
                        adContainer.bind(childFl)
                        adSlot.showWithContainer(activity, adContainer)
                    }
                }
            })
            .build()
            .show(activity)
    }

    /**
     * Creates the player on first use, then moves it onto this item's view before setting the
     * media item. Playback does not start here: the READY callback calls play().
     */
    private fun attachVideo(uri: Uri, viewHolder: BaseViewHolder) {
        try {
            initPlayer()
            player?.prepare()
            // The player is taken off the previously attached view before it goes onto this one.
            // The weak reference lets a recycled view be collected without the controller keeping
            // it alive.
            val surfaceView = viewHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            // 安全解除旧的播放器引用
            playerViewRef?.get()?.player = null
            playerViewRef = WeakReference(surfaceView)
            surfaceView.player = player
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(mediaItem)
        } catch (e: Exception) {
        }
    }

    /**
     * 播放
     */
    fun play() {
        // Does nothing while no player exists.
        this.getPlayer()?.play()
    }

    /**
     * 暂停
     */
    fun pause() {
        this.getPlayer()?.pause()
    }

    /**
     * 释放
     */
    fun release() {
        // Pending polling messages are removed first, so a late onPageSelected cannot rebuild a
        // player through attachVideo after this point. The play time is reported last because it
        // depends only on currentBean, not on the player.
        try {
            Tag.log(StringDecoder.decode(""))
            handler.removeCallbacksAndMessages(null)
            player?.release()
            player = null
            playerViewRef = null
            reportPlayTime()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the elapsed time for currentBean and then clears it. For example, a start of 10000 and
     * a now of 13500 give a span of 3500 ms. A start of 0, or a clock that reads at or before the
     * start, sends nothing, but currentBean is still cleared.
     */
    fun reportPlayTime() {
        currentBean?.run {
            val now = System.currentTimeMillis()
            val start = currentBean?.startPlayTime ?: 0L
            if (start != 0L && now > start) {
                val span = now - start
                Tag.log(
                    "${StringDecoder.decode("")}${currentBean?.id}${StringDecoder.decode("")}$span",
                    StringDecoder.decode("")
                )
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        "$span",
                        (currentBean?.id).toString(),
                        AppUserState.launchCount,
                        sourceTag ?: ""
                    )
                )
            }
            currentBean = null
        }
    }
}
