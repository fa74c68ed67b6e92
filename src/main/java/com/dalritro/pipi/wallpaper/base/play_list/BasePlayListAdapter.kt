/*
 * One ExoPlayer moves from row to row. convert records each bound row's VideoHolderItem by
 * position, and refreshItems attaches the player to the row at the first visible position and
 * loads that row's media. The host page must forward its lifecycle to the onActivity* methods.
 * playing holds the position of the row that has the player, or -1 when no row has it.
 */
package com.dalritro.pipi.wallpaper.base.play_list

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.MediaItem
import unnamed.VideoHolderItem
import com.google.android.exoplayer2.ExoPlayer
import java.io.File

/**
 * A vertical feed of videos sharing one looping player: the item in front plays (its local copy when there is
 * one), the others show their covers; the page's lifecycle pauses, resumes and releases the player.
 */
abstract class BasePlayListAdapter<T>(layoutRes: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutRes) {

    /**
     * Keyed by layout position; binding a row again at a position replaces its entry, and setData
     * empties the map.
     */
    val holderMap = HashMap<Int, VideoHolderItem>()
    private var playing = -1

    /**
     * Built on first access, so the adapter's context must be available by then; REPEAT_MODE_ONE
     * loops the current video.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
    }

    abstract fun createPlayHolder(holder: BaseViewHolder, bean: T): VideoHolderItem

    /**
     * refreshItems plays exactly the row at the position this returns.
     */
    abstract fun getFirstVisiblePosition(): Int

    override fun convert(holder: BaseViewHolder, bean: T) {
        holderMap[holder.layoutPosition] = createPlayHolder(holder, bean)
    }

    /**
     * Resetting playing makes the first refresh load media even when the new list's front row has
     * the old index. Posting waits until the RecyclerView has laid out and convert has filled
     * holderMap.
     */
    fun setData(list: List<T>) {
        holderMap.clear()
        playing = -1
        setList(list)
        recyclerViewOrNull?.post { refreshItems() }
    }

    /** Plays the item in front (after a scroll stopped). */
    fun refreshItems() {
        val position = getFirstVisiblePosition()
        // A position with no recorded holder changes nothing, and the current video keeps its
        // state.
        val item = holderMap[position] ?: return
        showNeighborCovers()
        // The same row as before only resumes; its media isn't loaded again.
        if (position == playing) return startPlayback()
        // The player leaves the old row's StyledPlayerView first, so one player never renders into
        // two views. For example, with playing at 2 and the front row at 3, row 2 loses the player
        // and row 3 gets it.
        holderMap[playing]?.holder?.itemView?.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = null
        playing = position
        item.holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = player
        // A local copy is used when its file exists; otherwise the row's playUrl is streamed.
        val local = File(item.videoLocalPath)
        player.setMediaItem(MediaItem.fromUri(if (local.exists()) Uri.fromFile(local) else Uri.parse(item.playUrl)))
        player.prepare()
        startPlayback()
        startCurrentPlayback()
    }

    /** The item in front started playing. */
    open fun startCurrentPlayback() {}

    /** The items around the one in front show their covers again. */
    open fun showNeighborCovers() {}

    fun startPlayback() = player.play()

    fun pausePlayback() = player.pause()

    fun onActivityStart() {
        // playing is -1 after setData and before any refresh, so coming back to the page doesn't
        // start a player that has no media.
        if (playing >= 0) startPlayback()
    }

    fun onActivityStop() = pausePlayback()

    /**
     * The lazy property keeps returning this released instance, so the adapter must not play again
     * after this call.
     */
    fun onActivityDestroy() = player.release()
}
