/*
 * Carries one voice entry with nullable remote fields and mutable, non-null local voice and icon
 * paths.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
class DesktopAudioBean(
    val voiceId: String? = "",
    val voiceName: String? = "",
    val voiceDesc: String? = "",
    val voiceUrl: String? = "",
    val iconUrl: String? = "",
    val timeout: String? = "",
    //本地语音存储位置
    var localVoicePath: String = "",
    var localIconPath: String = "",
    val localVoice: Boolean = false
) {


}
