/*
 * Shows one wallpaper as a looping video with no controls, and lets the user add it or go back.
 * readIntentExtras fills bean and postType from the intent. initPlayer then binds the lazily built
 * ExoPlayer to the player view and plays the bean's video, so the bean must be read before
 * initPlayer runs. The companion's click handlers log a tracking event first. Adding posts the
 * bean over EventBus, shows progress and finishes after one second, and onDestroy releases the
 * player.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer
import unnamed.WallpaperListEvent
import com.google.android.exoplayer2.MediaItem

class MultiWallpaperDetailAct : BaseActivity() {

    companion object {
        /**
         * Intent key under which the wallpaper bean arrives as a JSON string, parsed in
         * readIntentExtras.
         */
        var beanExtraKey = StringDecoder.decode("")

        /**
         * Runs from the delayed post in onAddClick: clears this activity's progress view, shows a
         * short toast, then closes the screen.
         */
        private fun showToastAndFinish(act: MultiWallpaperDetailAct) {
            AppUserState.removeProgressView(act)
            ToastUtils.showShort(StringDecoder.decode(""))
            act.finish()
        }

        /**
         * The tracking event is sent even when bean is null, with an empty id in that case.
         */
        private fun onAddClick(act: MultiWallpaperDetailAct, view: View) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = (act.bean?.id?.toString() ?: ""),
                    contentType = MulticlassWallpaperListAct.postTypeName(act.postType)
                )
            )
            // Beyond tracking, nothing happens when bean is null or canAdd(1) returns false.
            act.bean?.let { wpBean ->
                if (MulticlassWallpaperAct.canAdd(1)) {
                    // The single bean is wrapped in a new one-element list as the event payload.
                    EventBus.getDefault().post(WallpaperListEvent(ArrayList<WallPaperBean>().also {
                        it.add(wpBean)
                    }))
                    AppUserState.showProgress(StringDecoder.decode(""), activity = act)
                    // Posting to the main looper keeps the progress view visible for 1000 ms
                    // before the toast and finish.
                    Handler(Looper.getMainLooper()).postDelayed({
                        MultiWallpaperDetailAct.showToastAndFinish(act)
                    }, 1000L)
                }
            }
        }

        private fun onBackClick(act: MultiWallpaperDetailAct, view: View) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            act.finish()
        }
    }

    /**
     * Stays null if the intent extra fails to parse, which skips both playback and adding.
     */
    var bean: WallPaperBean? = null
    /**
     * Overwritten by readIntentExtras, which uses 1 when the extra is absent.
     */
    var postType: Int = MulticlassWallpaperListAct.PostType.COL.code

    /**
     * REPEAT_MODE_ONE makes the single media item loop endlessly.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setVolume(1f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    /**
     * Logs a visibility event on each start, using the bean's id and the post type name.
     */
    override fun onStart() {
        super.onStart()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                activityState = StringDecoder.decode(""),
                contentId = (bean?.id?.toString() ?: ""),
                contentType = MulticlassWallpaperListAct.postTypeName(postType)
            )
        )
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgBack).apply {
            setOnClickListener {
                MultiWallpaperDetailAct.onBackClick(this@MultiWallpaperDetailAct, it)
            }
        }

        findViewById<TextView>(R.id.tvAdd).apply {
            setOnClickListener {
                MultiWallpaperDetailAct.onAddClick(this@MultiWallpaperDetailAct, it)
            }
        }
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Both reads share one try, so if JSON parsing throws, postType is never read and keeps
        // its default.
        try {
            bean = GsonUtils.fromJson(intent.getStringExtra(beanExtraKey), WallPaperBean::class.java)
            postType = intent.getIntExtra(MulticlassWallpaperListAct.postTypeExtraKey, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initPlayer() {
        super.initPlayer()
        // With no bean, the player view is left unconfigured and nothing plays.
        bean?.let { wpBean ->
            //初始化播放器UI
            findViewById<StyledPlayerView>(R.id.playerView)?.apply {
                //隐藏播放控制器
                useController = false
                //设置画面显示比例
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                //将播放器放进去
                player = exoPlayer
            }
            playVideo(wpBean)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_multi_wallpaper_detail


    private fun playVideo(bean: WallPaperBean) {
        // A null videoUrl leaves the player idle. Otherwise the media item is set, then prepared,
        // then played, in that order.
        bean.videoUrl?.let {
            //指定播放media全路径
            exoPlayer.setMediaItem(
                MediaItem.fromUri(it)
            )
            //缓存预播放
            exoPlayer.prepare()
            //开始播放
            exoPlayer.play()
        }
    }
}
