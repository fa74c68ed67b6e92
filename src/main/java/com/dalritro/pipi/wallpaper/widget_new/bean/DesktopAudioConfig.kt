/*
 * Bundles the desktop audio widget's editable settings: the chosen voice and avatar, the
 * background, the text colour and the alpha. By default the voice is blank, the avatar is type 1
 * and the text is white.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 桌面语音播放部件的配置
 */
@Keep
class DesktopAudioConfig constructor(
    val desktopAudio: EditConfig.DesktopAudioSetting = EditConfig.DesktopAudioSetting(
        DesktopAudioBean(),
        DesktopAudioAvatarBean(itemType = 1),
        "",
        ""
    ),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_desktop_audio_22_1),
    var textColor: ColorBean = ColorBean(Color.WHITE),
    var alpha: Int = 100
) {


    companion object {

        /**
         * Only the Creativity_DesktopAudio_42 code gets the 42 background. Any other string,
         * including an unknown code, falls back to the 22 background, which is also the
         * constructor default.
         */
        fun forWidgetType(widgetType: String): DesktopAudioConfig {
            return if (widgetType == WidgetType.Creativity_DesktopAudio_42.code)
                DesktopAudioConfig(backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_desktop_audio_42_1))
            else DesktopAudioConfig(backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_desktop_audio_22_1))
        }
    }

}
