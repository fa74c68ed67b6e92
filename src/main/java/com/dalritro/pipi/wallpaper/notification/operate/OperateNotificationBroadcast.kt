/*
 * Receives broadcasts that carry an integer id extra and sends each one to one of four handlers,
 * matched against PendingIntentEnum ids. Each handler writes a log line through Tag.log. The
 * sound, preview and layout handlers also pass an event name to reportEvent, which forwards it to
 * EventTracker3.logEvent. The setting change itself goes to WallpaperSettings; the sound handler
 * also updates WallPaperModuleHelper and VideoWallpaperService.
 */
package com.dalritro.pipi.wallpaper.notification.operate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.WallpaperSettings

/**
 * 活动运营通知栏事件接收
 */
class OperateNotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1; that value, and any id not listed below, falls through the
        // when without doing anything.
        val currEnum = intent.getIntExtra(StringDecoder.decode(""), -1)

        when (currEnum) {
            PendingIntentEnum.Sound.id -> {
                handleSound(context, intent)
            }
            PendingIntentEnum.SwitchPreview.id -> {
                handleSwitchPreview()
            }
            PendingIntentEnum.TimeSwitchPreview.id -> {
                handleTimeSwitchPreview()
            }
            PendingIntentEnum.LayoutBackground.id -> {
                handleLayoutBackground()
            }
        }
    }

    /**
     * 处理声音开启或关闭
     */
    private fun handleSound(context: Context, intent: Intent) {
        Tag.log(StringDecoder.decode(""))
        reportEvent(StringDecoder.decode(""))

        // When the extra is absent, the default false selects the unmute branch.
        val isMute = intent.getBooleanExtra(StringDecoder.decode(""), false)
        if (isMute) {
            // 静音逻辑
            WallPaperModuleHelper.setGuideShown(true)
            WallpaperSettings.setSoundOn(false)
            // The stored sound setting is already off by the time VideoWallpaperService.muteVideo
            // runs, so the saved preference is updated before the running video.
            VideoWallpaperService.muteVideo(context)
        } else {
            // 开启声音逻辑
            WallPaperModuleHelper.setGuideShown(false)
            WallpaperSettings.setSoundOn(true)
            VideoWallpaperService.unmuteVideo(context)
        }
    }

    /**
     * 切换壁纸预览模式
     */
    private fun handleSwitchPreview() {
        Tag.log(StringDecoder.decode(""))
        reportEvent(StringDecoder.decode(""))

        WallpaperSettings.switchPreview()
    }

    /**
     * 切换壁纸定时预览模式
     */
    private fun handleTimeSwitchPreview() {
        Tag.log(StringDecoder.decode(""))

        WallpaperSettings.switchTimePreview()
    }

    /**
     * 切换布局背景
     */
    private fun handleLayoutBackground() {
        Tag.log(StringDecoder.decode(""))
        reportEvent(StringDecoder.decode(""))

        WallpaperSettings.switchLayoutBackground()
    }

    /**
     * 上报事件
     */
    private fun reportEvent(event: String) {
        // Every report shares the same fixed arguments; only the event name passed in by the
        // caller differs.
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.initParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                event = event
            )
        )
    }
}
