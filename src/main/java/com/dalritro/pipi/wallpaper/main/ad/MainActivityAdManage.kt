/*
 * Decides whether the main screen shows an AdSlot3 ad each time the activity starts, based on VIP
 * status, how long the user has been active today, and the time since the last ad was shown. The
 * instance registers itself as a lifecycle observer when it is created. onStart records today's
 * active time and then calls tryShowAd, and onDestroy records the time again. Times are kept in
 * AppState.appPrefs: active time under a per-day key, and the last ad show under a fixed key.
 * Companion state is shared by every instance.
 */
package com.dalritro.pipi.wallpaper.main.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppState
import unnamed.AppUserState
import unnamed.CalendarInfo
import unnamed.StringDecoder

class MainActivityAdManage(var activity: MainActivity) : LifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * 尝试显示广告
     */
    private fun tryShowAd() {
        Tag.log(StringDecoder.decode(""))
        // A false flag skips one start: the else branch only resets the flag to true, so the next
        // start can show an ad.
        if (skipNextAd) {
            if (!AppUserState.hasMonthlyVip()) {
                if (!activity.isFinishing) {
                    val innerAdConfigBean = AdManager.innerAdConfig

                    val todayDuration: Long = getSavedTime(TimeType.todayTime)
                    // 激活时长
                    val activeDuration: Int? =
                        if (innerAdConfigBean == null) null else if (AdManager.isSpecialChannelPromotion()) {
                            innerAdConfigBean.specialUserActiveDuration
                        } else innerAdConfigBean.userActiveDuration
                    // A missing config or field falls back to 30 seconds, so null gives 30 * 1000
                    // = 30000 ms, and a stored 20000 ms for today returns without an ad.
                    val needActiveTime: Int = (activeDuration ?: 30) * 1000
                    if (todayDuration < needActiveTime) {
                        return
                    }
                    //广告播放间隔
                    val adDuration: Long = getSavedTime(TimeType.adStartTime)
                    val adInterval: Int? =
                        if (innerAdConfigBean == null) null else if (AdManager.isSpecialChannelPromotion())
                            innerAdConfigBean.specialMainActivtyAdInterval
                        else innerAdConfigBean.mainActivtyAdInterval

                    // 广告显示时间间隔
                    val adShowInterval: Int = (adInterval ?: 30) * 1000
                    // A stored 0 means no ad has been shown yet, so the interval check is
                    // bypassed; otherwise, with the 30 s default, an ad shown 10 s ago blocks this
                    // one.
                    if (System.currentTimeMillis() - adDuration < adShowInterval && adDuration != 0L) {
                        return
                    }

                    AdSlot3.AdSlotBuilder(AdTag.AD_22016).withAutoShow().withSkipCheck()
                        .withContainer(AdContainer()).withListener(object : AdListener() {
                            override fun onAdShowed(adSlot: AdSlot3) {
                                // Only the showed callback stamps the time, so an ad that never
                                // shows does not restart the interval.
                                saveTime(TimeType.adStartTime)
                            }
                        })
                        .build().show(activity)
                }
            }
        } else {
            // 本次跳过展示，下次恢复
            skipNextAd = true
        }
    }

    /**
     * 构建今日key
     */
    private fun buildTodayKey(): String {
        CalendarInfo.refresh()
        // Year and day are read after a refresh, so a new day gives a new key whose duration reads
        // as the default 0.
        return "${TimeType.todayTime}_${CalendarInfo.year}_${CalendarInfo.day}"
    }

    /**
     * 获取存储的时间戳
     */
    private fun getSavedTime(timeType: TimeType): Long {
        return if (TimeType.adStartTime == timeType) {
            AppState.appPrefs.getLong(timeType.typeName, 0)
        } else {
            AppState.appPrefs.getLong(buildTodayKey(), 0)
        }
    }

    /**
     * 保存时间戳
     */
    private fun saveTime(timeType: TimeType) {
        // 当日时间存储的是距上次记录的毫秒数，其他类型存储当前时间戳
        if (timeType == TimeType.todayTime) {
            // Stores the milliseconds elapsed since todayStartTime, replacing the day's earlier
            // value, then moves the start to now.
            val saveTime: Long = System.currentTimeMillis() - todayStartTime
            AppState.appPrefs.put(buildTodayKey(), saveTime)
            todayStartTime = System.currentTimeMillis()
        } else {
            AppState.appPrefs.put(timeType.typeName, System.currentTimeMillis())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.logTagged(StringDecoder.decode(""))
        // 记录用户当日时间
        saveTime(TimeType.todayTime)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.logTagged(StringDecoder.decode(""))
        // 1.记录用户当日时间
        saveTime(TimeType.todayTime)
        // 2.尝试展示广告
        tryShowAd()
    }


    companion object {
        // 为false时跳过下一次广告展示
        var skipNextAd: Boolean = true

        private var todayStartTime: Long = 0

        fun refreshTodayStartTime() {
            todayStartTime = System.currentTimeMillis()
        }
    }
}
