/*
 * Drives a desktop audio widget that plays a saved voice clip when tapped. onUpdate styles an
 * inflated layout through DesktopAudioViewLogic, captures it as a rounded bitmap, and attaches a
 * broadcast PendingIntent carrying ACTION_DESKTOP_AUDIO and this widget's id. The broadcast
 * targets AppWidget22Provider. onReceive acts only when the id matches; it then plays the voice
 * path and shows the desktop audio message. The audioStarted flag, cleared by the player listener
 * when playback ends, blocks overlapping plays.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DesktopAudioWidgetManager
import unnamed.StringDecoder
import unnamed.VideoPlayerManager2
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

class DesktopAudioAdapter(widgetId: Int, widgetInfo: ConfigEntity) :
    BaseWidget(widgetId, widgetInfo, false) {


    /**
     * True from the start of a clip until the player reports STATE_ENDED; taps in between are
     * ignored.
     */
    private var audioStarted = false
    /**
     * Created on the first tap that has a voice path, then reused for later clips.
     */
    private val audioPlayer: VideoPlayerManager2 by lazy { VideoPlayerManager2() }

    /**
     * Shared by the click intent built in onUpdate and the check in onReceive, so both must use
     * this same value.
     */
    companion object {
        @JvmField
        val ACTION_DESKTOP_AUDIO = StringDecoder.decode("Py9rKSU5KmEjHmFgISowLWNpf2QsJ2g8Kj0qKD8rPS0")
    }

    // 自定义视图逻辑
    private val viewLogic = DesktopAudioViewLogic()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_DESKTOP_AUDIO) {
            if (audioStarted) {
                return
            }
            // Intents without the id extra read as -1 and are dropped by the check below, as are
            // taps meant for other widgets.
            val wID = intent.getIntExtra(StringDecoder.decode("PygcPiEh"), -1)

            if (wID != appWidgetId) {
                return
            }

            val config = widgetInfo.parseConfig(DesktopAudioConfig::class.java)
                ?: DesktopAudioConfig.forWidgetType(widgetInfo.code)
            val url = config.desktopAudio.voice.localVoicePath
            // With an empty path nothing plays and audioStarted stays false, so the next tap tries
            // again.
            if (url.isNotEmpty()) {
                // 播放语音，结束后允许再次触发
                audioPlayer.playUrl(context, url, listener = object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            audioStarted = false
                        }
                    }
                })
                DesktopAudioWidgetManager.showDesktopAudioMessage(
                    context,
                    config.desktopAudio
                )
                audioStarted = true
            }
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: WidgetIdSet,
        configEntity: ConfigEntity
    ) {
        // The _42 widget type gets the 42 layout; every other code falls back to the 22 one.
        val layoutId =
            if (widgetInfo.code == WidgetType.Creativity_DesktopAudio_42.code) R.layout.view_widget_desktop_audio_42_1 else R.layout.view_widget_desktop_audio_22_1
        val rootView = LayoutInflater.from(context).inflate(
            layoutId,
            null
        )

        // 获取配置
        val config = widgetInfo.parseConfig(DesktopAudioConfig::class.java)
            ?: DesktopAudioConfig.forWidgetType(widgetInfo.code)
        // Defaults for the type, passed on so the background can fall back to them.
        val defaultConfig = DesktopAudioConfig.forWidgetType(widgetInfo.code)

        // 使用统一的视图逻辑更新各种属性
        viewLogic.updateAvatar(rootView, config)
        viewLogic.updateBackground(rootView, context, config, defaultConfig)
        viewLogic.updateTextColor(rootView, context, config)
        viewLogic.updateAlpha(rootView, context, config)

        // 截图并处理圆角
        val layoutId2 =
            if (widgetInfo.code == WidgetType.Creativity_DesktopAudio_42.code) R.layout.layout_widget_custom_remote_temple_42 else R.layout.layout_widget_custom_remote_temple_22
        val roundedBitmap2 =
            WidgetHelper.captureRoundedViewBitmap(rootView, widgetInfo)
        val remoteViews = createRemoteViews(context, layoutId2)
        remoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, roundedBitmap2)

        // 添加点击事件
        val requestCode = appWidgetId + 1000
        val alarmIntent = Intent(context, AppWidget22Provider::class.java).apply {
            putExtra(StringDecoder.decode("PygcPiEh"), appWidgetId)
            action = ACTION_DESKTOP_AUDIO
        }
        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
        // requestCode is the widget id plus 1000, so id 7 gives 1007. Each widget therefore gets
        // its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes only that widget's extras.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            alarmIntent,
            pendingIntentFlags
        )
        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, alarmPendingIntent)

        // 更新整个桌面小部件
        manager.updateAppWidget(appWidgetId, remoteViews)
    }
}
