/*
 * Plays the default notification sound as the hint.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.media.RingtoneManager

/** Sounds a hint when the user is sent to a system permission page. */
object VoiceHintHelper {
    enum class SceneType { FLOAT, ACCESSIBILITY }

    /**
     * The scene is ignored, so both scenes play the same sound; a device without a ringtone plays
     * nothing.
     */
    fun playHint(context: Context, scene: SceneType) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    fun playScene(context: Context, scene: SceneType) = playHint(context, scene)
}
