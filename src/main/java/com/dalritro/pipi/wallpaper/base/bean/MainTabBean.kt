/*
 * Holds the main screen tab configuration: a nullable list of MainTab entries plus two boolean
 * flags that both default to true.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * @explain 主界面Tab数据
 */
@Keep
class MainTabBean {

    /** 主界面Tab列表 */
    var tabList: ArrayList<MainTab>? = null
    /**
     * 自然量状态
     */
    var naturalStatus = true
    /**
     * 是否控制应用样式
     */
    var controlAppStyle = true

    /**
     * Prints only the tab list, using ArrayList's element-wise toString, or "null" when the list
     * is unset.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + tabList + ")"
    }
}
