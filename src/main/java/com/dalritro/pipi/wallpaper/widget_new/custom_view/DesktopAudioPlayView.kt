/*
 * Shows the state of one AudioDownloadItem as one of four views: a stop icon while playing, a
 * percentage while downloading, a play icon once both local files exist, or otherwise a download
 * icon. Taps on the icons pass the item's DesktopAudioBean to the callback. The view does not
 * watch the item. The state is worked out again only when bindAudioItem is called, so the caller
 * must rebind after a playing, downloading or progress change.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import unnamed.AudioDownloadItem

class DesktopAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Null until bindAudioItem runs. Until then every click handler does nothing.
     */
    private var audioItem: AudioDownloadItem? = null
    var callback: AudioPlayCallback? = null

    private val playIcon: ImageView
    private val stopIcon: ImageView
    private val downloadIcon: ImageView
    private val progressText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_desktop_audio_play, this)
        playIcon = findViewById(R.id.ivStatusPlay)
        stopIcon = findViewById(R.id.ivStatusPlayStop)
        downloadIcon = findViewById(R.id.ivStatusDownload)
        progressText = findViewById(R.id.tvStatusDownloadProgress)

        playIcon.setOnClickListener {
            // Play is forwarded only when the voice file path is set. The icon check in
            // updateStatus also needs the icon path.
            audioItem?.bean?.let { bean ->
                if (bean.localVoicePath.isNotEmpty()) {
                    callback?.onPlayClick(bean)
                }
            }
        }
        stopIcon.setOnClickListener {
            audioItem?.bean?.let { bean ->
                callback?.onStopClick(bean)
            }
        }
        downloadIcon.setOnClickListener {
            audioItem?.bean?.let { bean ->
                callback?.onDownloadClick(bean)
            }
        }
    }

    /**
     * Setting the item and refreshing right away keeps the icons in step with the item that the
     * click handlers use.
     */
    fun bindAudioItem(item: AudioDownloadItem) {
        audioItem = item
        updateStatus()
    }

    private fun updateStatus() {
        val item = audioItem ?: return
        val bean = item.bean
        // Branch order sets priority. An item that is both playing and downloading shows the stop
        // icon, and playing or downloading wins over the local-file check.
        when {
            item.isPlaying -> {
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.VISIBLE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.GONE
                // The text is cleared in every branch except downloading, so an old percentage
                // never stays behind.
                progressText.text = ""
            }
            item.isDownloading -> {
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.VISIBLE
                // Progress is shown as given, so 42 becomes "42%", and no range limit is applied.
                progressText.text = item.progress.toString() + "%"
            }
            // Both local paths must be non-empty to count as downloaded. If either one is missing,
            // the else branch offers a download.
            bean.localVoicePath.isNotEmpty() && bean.localIconPath.isNotEmpty() -> {
                playIcon.visibility = View.VISIBLE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.GONE
                progressText.text = ""
            }
            else -> {
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.VISIBLE
                progressText.visibility = View.GONE
                progressText.text = ""
            }
        }
    }

    interface AudioPlayCallback {
        fun onPlayClick(bean: DesktopAudioBean)
        fun onStopClick(bean: DesktopAudioBean)
        fun onDownloadClick(bean: DesktopAudioBean)
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        // Like the other cached lookup, a missing id returns null without being stored, so it is
        // searched again each time.
        return viewCache.getOrPut(id) {
            this.findViewById(id) ?: return null
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
