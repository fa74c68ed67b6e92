/*
 * Models the user profile nested in the device info. It repeats several device fields (VIP popup
 * flag, VIP text and the three A/B switches) at user level. It also holds identifiers, VIP state,
 * a usage count and an optional VIP detail object. Defaults such as an empty deviceId, firstDay
 * true and qqWxSkinAB 1 apply until the fields are assigned.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * 用户信息
 */
@Keep
class DevicesUserInfo {
    /** 设备id */
    var deviceId = ""
    /** 用户id */
    var id = 0
    /** 当前vip名称 */
    var curVipName: String? = ""
    /** 用户等级 */
    var userLevel = 0
    /** vip权益 */
    var vipFeatures = 0
    /** 产品id */
    var prdId = 0
    /** vip标识 */
    var vip = 0
    /** 性别 */
    var sex = 0
    /** 是否弹出会员弹窗 */
    var popVipWindows = 0
    /** 会员文案 */
    var vipDoc = ""
    /** 是否首日 */
    var firstDay = true
    /** 使用次数 */
    var useNum = 0
    /** 开屏广告位AB测 */
    var firstStartAdPositionAB = 0
    /** 首页列表滑动弹广告AB测 */
    var isPopAdForSlideHomeList = 0
    /** QQ微信皮肤AB测 */
    var qqWxSkinAB = 1
    /**
     * Nullable with no default object, so readers must handle null when no VIP details are
     * present.
     */
    var wallpaperVipDto:WallpaperVipDto? = null

    /**
     * Lists prdId, userLevel, useNum, id, deviceId and vip in that order, each after a decoded
     * label, then a closing parenthesis. The nested VIP object and the A/B fields are omitted.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + prdId + StringDecoder.decode("") +
                userLevel + StringDecoder.decode("") + useNum + StringDecoder.decode("") +
                id + StringDecoder.decode("") + deviceId +
                StringDecoder.decode("") + vip + ")"
    }
}
