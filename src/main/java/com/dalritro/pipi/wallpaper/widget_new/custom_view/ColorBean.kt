package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep

/**
 * 自定义色值信息封装
 */
@Keep
open class ColorBean(var color: Int, disable: Boolean = false) {

    var disable = false

    init {
        this.disable = disable
    }

    companion object {
        /**
         * 创建 disable 为 true 的色值
         *
         * @param color Int 色值
         */
        fun ofDisabled(color: Int): ColorBean {
            return ColorBean(color, true)
        }
    }
}
