/*
 * Wraps a nullable voice list that defaults to empty.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class DesktopAudioListDto(val voiceList: List<DesktopAudioBean>? = emptyList()) {


}
