/*
 * Holds the air-conditioner widget's effect flag and passes its background and alpha to
 * CreativityConfig. create ignores its json argument and always returns all defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/**
 * 类名功能：空调 挂件的配置文件
 */
@Keep
class AirConditionerConfig(
    var effect: Boolean = false,
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_crativity_shake_avatar_1),
    alpha: Int = 100,
) : CreativityConfig(backgroundColor, alpha) {

    companion object {
        fun create(json: String): AirConditionerConfig {
            return AirConditionerConfig()
        }
    }
}
