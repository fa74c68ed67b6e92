package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import com.google.android.exoplayer2.Player
import unnamed.VideoPlayer

class VipProductViewVideoPlayer2(private val context: Context) : () -> VideoPlayer {
    override fun invoke(): VideoPlayer = VideoPlayer.Builder(context)
        .build()
        .apply {
            setRepeatMode(Player.REPEAT_MODE_ONE)
            addListener(object : Player.Listener {})
            setVolume(0F)
        }
}
