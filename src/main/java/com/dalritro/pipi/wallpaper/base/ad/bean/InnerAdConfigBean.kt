/*
 * Holds the app's own ad and popup configuration as mutable integer fields, with defaults that
 * apply until other values are assigned, such as a slide interval of 7, a show interval of 3 and a
 * go-back probability of 30. The @Keep annotation stops code shrinking from removing or renaming
 * the class and its members, which matters if fields are bound by name.
 */
package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * @explain 自家广告配置信息
 */
@Keep
class InnerAdConfigBean {
    /** 客服开关 */
    var customerSwitch = 0
    /** 新人礼包广告显示时间 */
    var newUserGiftShowAdTime = 0
    /** 新人礼包弹窗关闭时间 */
    var newUserGiftCloseViewTime = 0
    /** 是否展示新人礼包 */
    var showNewUserGift = 0
    /** 是否展示性别弹窗 */
    var showGenderDialog = 0
    /** 滑动间隔 */
    var slideInterval = 7
    /** 展示间隔 */
    var showInterval = 3
    /** 固定广告位 */
    var bannerAdFixedPos = 3
    /** 非固定位置广告位 */
    var bannerAdN21Pos = 4
    /** 壁纸详情页滑动间隔 */
    var wallpaperDetailSlideInterval = 3
    /** 返回时的概率 */
    var goBackProbability = 30
    /** 主界面广告间隔 */
    var mainActivtyAdInterval = 30
    /** 用户活跃时长 */
    var userActiveDuration = 30
    /** 查询索引展示的概率 */
    var queryIndexShowProbability = 50
    /** 关闭插屏的概率 */
    var closedInsetScreensProbability = 30
    /** 首页插入专题规则 */
    var homeInsertSubjectRule = 8
    /** 引导次数 */
    var guideNum = 20
    /** 新用户弹出vip总共次数 */
    var newUserVipPopCount = 3
    /** 老用户弹出vip总共次数 */
    var oldUserVipPopCount = 1
    /** 广告解锁vip内容 */
    var adUnlockVipContent = 3
    /** 支付宝剩余时间 */
    var alipayRemainTime = 3
    /** 特殊用户主界面广告间隔 */
    var specialMainActivtyAdInterval = 30
    /** 特殊用户活跃时长 */
    var specialUserActiveDuration = 30
    /** 分类主题id */
    var assortedThemeId = 0
    /** 分类视频id */
    var assortedVideoId = 0

    /**
     * Builds a one-line summary of only seven fields: slide interval, show interval, detail slide
     * interval, the go-back, query-index and closed-inset probabilities, then the home subject
     * rule. Each value follows a decoded label, and the text ends with a closing parenthesis. The
     * switches, VIP counts, ids and durations are left out, so they never appear in this text.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + slideInterval +
                StringDecoder.decode("") + showInterval +
                StringDecoder.decode("") +
                wallpaperDetailSlideInterval + StringDecoder.decode("") +
                goBackProbability + StringDecoder.decode("") +
                queryIndexShowProbability + StringDecoder.decode("") +
                closedInsetScreensProbability + StringDecoder.decode("") +
                homeInsertSubjectRule + ")"
    }
}
