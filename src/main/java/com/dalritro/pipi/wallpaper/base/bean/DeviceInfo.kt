/*
 * Models device-level data: the nested user info, the VIP text and popup flag, and integer A/B
 * test switches. Every field has a default, so an instance is usable before it is populated, and
 * qqWxSkinAB alone defaults to 1.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * 设备信息
 */
@Keep
class DeviceInfo {
    /** 用户信息 */
    var userInfo:DevicesUserInfo? = null
    /** 会员文案 */
    var vipDoc: String? = ""
    /** 是否弹出会员弹窗 */
    var popVipWindows = 0
    /** 任务AB测 */
    var taskAB = 0
    /** 开屏广告位AB测 */
    var firstStartAdPositionAB = 0
    /** 首页列表滑动弹广告AB测 */
    var isPopAdForSlideHomeList = 0
    /** QQ微信皮肤AB测 */
    var qqWxSkinAB = 1
    /**
     * Summarises only userInfo, vipDoc and popVipWindows. userInfo goes through its own toString,
     * or appears as "null" when absent, and the A/B flags are omitted.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + userInfo +
                StringDecoder.decode("") + vipDoc +
                StringDecoder.decode("") + popVipWindows + ")"
    }
}
