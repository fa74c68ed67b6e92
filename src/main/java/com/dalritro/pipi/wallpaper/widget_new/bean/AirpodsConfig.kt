package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

/**
 * AirPods 挂件的配置
 */
@Keep
data class AirpodsConfig(
    /**
     * 挂件的code码
     */
    val widgetCode: String = "",
    val customName: String = ""
)
