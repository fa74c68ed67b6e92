/*
 * Rows are AudioDownloadItem wrappers whose play view reports clicks to playCallback. Downloads
 * run through DownloadHelper into the voice cache path, and progress is written onto the row.
 * Start, finish and failure are broadcast as VoiceEvent, which this dialog also receives to flip
 * the row's downloading flag. One player serves every row, and a stop is broadcast as StatusEvent,
 * which clears the row's playing flag. Events are received only between onShow and onDismiss.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView
import com.google.android.exoplayer2.Player
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AudioDownloadItem
import unnamed.CachePathProvider
import unnamed.StatusEvent
import unnamed.VideoPlayerManager2
import unnamed.VoiceEvent
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import unnamed.ValueCallback3

/**
 * The desktop audio widget's list of the server's voice clips: each can be downloaded, played and applied
 * (applying hands the clip to the setting view).
 */
class DesktopHotAudioDialog(context: Context, private val onSelect: (DesktopAudioBean) -> Unit) :
    BaseBottomPopupView(context) {

    private val items = ArrayList<AudioDownloadItem>()
    private val player = VideoPlayerManager2()
    private val adapter = object : BaseQuickAdapter<AudioDownloadItem, BaseViewHolder>(R.layout.item_widget_desktop_hot_audio) {
        override fun convert(holder: BaseViewHolder, item: AudioDownloadItem) {
            holder.getView<TextView>(R.id.tvTitle).text = item.bean.voiceName.orEmpty()
            holder.getView<TextView>(R.id.tvSubTitle).text = item.bean.timeout.orEmpty()
            holder.getView<DesktopAudioPlayView>(R.id.desktopAudioPlayView).apply {
                callback = playCallback
                bindAudioItem(item)
            }
            holder.getView<TextView>(R.id.tvApply).setOnClickListener { onSelect(item.bean) }
        }
    }

    /**
     * Referenced from the adapter's convert, which runs only once rows bind, after this property
     * is initialised.
     */
    private val playCallback: DesktopAudioPlayView.AudioPlayCallback = object : DesktopAudioPlayView.AudioPlayCallback {
        override fun onPlayClick(bean: DesktopAudioBean) {
            // Identity comparison marks only this bean's row as playing, even if another row holds
            // an equal bean.
            items.forEach { it.isPlaying = it.bean === bean }
            adapter.notifyDataSetChanged()
            player.playUrl(context, bean.localVoicePath, object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) onStopClick(bean)
                }
            })
        }

        override fun onStopClick(bean: DesktopAudioBean) {
            player.release()
            // Every StatusEvent clears its row's playing flag, whatever the status value.
            EventBus.getDefault().post(StatusEvent(bean.voiceId.orEmpty(), 4))
        }

        override fun onDownloadClick(bean: DesktopAudioBean) {
            val voiceId = bean.voiceId.orEmpty()
            // The 0 makes onVoiceEvent mark the row as downloading; the 1 or -1 posted later
            // clears it.
            EventBus.getDefault().post(VoiceEvent(voiceId, 0))
            DownloadHelper.download(bean.voiceUrl, CachePathProvider.getVoicePath(context, voiceId), object : ValueCallback3<String> {
                override fun onProgress(it: Int, total: Int) {
                    // Progress is an integer percent: 512 of 2048 gives 25. A zero or negative
                    // total reports 0 instead of dividing by zero, and each step refreshes the
                    // whole list.
                    items.find { it.bean === bean }?.progress = if (total > 0) it * 100 / total else 0
                    adapter.notifyDataSetChanged()
                }

                override fun onItem(remoteViews: String) {
                    // The path is kept on the bean itself, and onPlayClick later plays from it.
                    bean.localVoicePath = remoteViews
                    EventBus.getDefault().post(VoiceEvent(voiceId, 1))
                }

                override fun onReset() {
                    EventBus.getDefault().post(VoiceEvent(voiceId, -1))
                }
            })
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_desktop_hot_audio

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DesktopHotAudioDialog.adapter
        }
        adapter.setList(items)
    }

    override fun onShow() {
        super.onShow()
        // Guarded because onShow can run again for the same dialog, and EventBus throws when a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        player.release()
        EventBus.getDefault().unregister(this)
    }

    fun setVoiceList(list: List<DesktopAudioBean>) {
        items.clear()
        // Each bean gets a fresh wrapper, so earlier progress and flags are dropped.
        list.mapTo(items) { AudioDownloadItem(it) }
        adapter.setList(items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoiceEvent(event: VoiceEvent) {
        // Rows are matched by voiceId, and unknown ids are ignored. Events from the setting view's
        // downloads therefore update rows showing the same clip.
        val item = items.find { it.bean.voiceId == event.voiceId } ?: return
        item.isDownloading = event.status == 0
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusEvent(event: StatusEvent) {
        items.find { it.bean.voiceId == event.voiceId }?.isPlaying = false
        adapter.notifyDataSetChanged()
    }
}
