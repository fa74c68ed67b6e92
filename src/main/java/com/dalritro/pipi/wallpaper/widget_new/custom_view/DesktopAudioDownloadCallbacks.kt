/*
 * Two chained download callbacks for a desktop-audio clip. The voice callback stores the local
 * voice path and posts a VoiceEvent. When the clip has an icon URL but no local icon yet, it then
 * asks the setting view to download the icon, and that callback stores the icon path. refresh and
 * play pass unchanged down the chain, and refresh alone decides whether the view is told the clip
 * has loaded.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import org.greenrobot.eventbus.EventBus
import unnamed.ValueCallback3
import unnamed.VoiceEvent

/** A voice clip's download for the desktop audio setting view: keeps its path, then fetches its icon, then shows it. */
class VoiceDownloadCallback(
    private val voice: DesktopAudioBean,
    private val view: DesktopAudioSettingView,
    private val refresh: Boolean,
    private val play: Boolean
) : ValueCallback3<String> {
    override fun onProgress(it: Int, total: Int) {}

    override fun onItem(remoteViews: String) {
        voice.localVoicePath = remoteViews
        // Posted before any icon download starts, so subscribers see the voice as finished while
        // its icon may still be loading.
        EventBus.getDefault().post(VoiceEvent(voice.voiceId.orEmpty(), 1, play))
        if (voice.localIconPath.isEmpty() && !voice.iconUrl.isNullOrEmpty()) {
            view.downloadIcon(voice, refresh, play)
        } else if (refresh) {
            view.onVoiceLoaded(voice)
        }
    }

    override fun onReset() {
        EventBus.getDefault().post(VoiceEvent(voice.voiceId.orEmpty(), -1))
    }
}

/** A voice clip's icon download: keeps its path and shows the clip. */
class IconDownloadCallback(
    private val voice: DesktopAudioBean,
    private val view: DesktopAudioSettingView,
    private val refresh: Boolean,
    private val play: Boolean
) : ValueCallback3<String> {
    override fun onProgress(it: Int, total: Int) {}

    override fun onItem(remoteViews: String) {
        voice.localIconPath = remoteViews
        if (refresh) view.onVoiceLoaded(voice)
    }

    override fun onReset() {
        // A failed icon download still shows the clip when refresh is set, so the voice stays
        // usable without its icon.
        if (refresh) view.onVoiceLoaded(voice)
    }
}
