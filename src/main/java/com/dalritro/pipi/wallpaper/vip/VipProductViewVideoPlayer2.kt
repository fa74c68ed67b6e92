/*
 * Builds a new ExoPlayer on every invoke, set to loop the current item with volume zero. Each
 * caller owns the player it gets back and must release it.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer

class VipProductViewVideoPlayer2(private val context: Context) : () -> ExoPlayer {
    override fun invoke(): ExoPlayer = ExoPlayer.Builder(context)
        .build()
        .apply {
            setRepeatMode(Player.REPEAT_MODE_ONE)
            addListener(object : Player.Listener {})
            setVolume(0F)
        }
}
