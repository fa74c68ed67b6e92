/*
 * Sends debug messages to Logcat at info level under a tag, and can also show them as a short
 * toast. Both outputs depend on a single AppConfig switch.
 */
package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.AppConfig
import unnamed.StringDecoder

object Tag {

    private val defaultTag:String = StringDecoder.decode("")
    private val toastTag:String = StringDecoder.decode("")
    private val fallbackTag:String = StringDecoder.decode("")
    private val logDefaultTag:String = StringDecoder.decode("")

    /**
     * 打印日志
     */
    fun log(
        str: String,
        tag: String = defaultTag,
         showToast:Boolean = false,
    ) {
        // When the switch is off nothing happens at all, so showToast=true produces no toast
        // either.
        if (AppConfig.isLogEnabled()) {
            Log.i(tag, str)
            if (showToast)
                ToastUtils.showShort(str)
        }
    }


    fun logDefault(str: String, showToast: Boolean = false) {
        // Uses fallbackTag, not the defaultTag that plain log() falls back to.
        log(str= str, tag = fallbackTag, showToast = showToast)
    }


    fun logTagged(str: String, tag: String = toastTag, showToast: Boolean = false) {
        log(str= str, tag = tag, showToast = showToast)
    }
}
