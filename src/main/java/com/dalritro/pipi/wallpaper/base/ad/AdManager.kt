/*
 * Decides whether the app may show ads. Once startRefreshTimer is called, a main-thread handler
 * periodically runs fetchAdConfig, which sets the shared adEnabled flag from the server's open
 * state and posts an AdStatusEvent on EventBus. requestPlatformInfo loads the platform list that
 * isSpecialChannelPromotion checks against the app channel. shouldShowAd limits how often ads
 * appear using a dated chance record stored through SPUtils, and showVipEntry puts an inflated ad
 * view on top of the top activity's window.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdSlot3
import unnamed.AdStatusEvent
import unnamed.AppConfig3
import unnamed.AppUserState
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdManager {
    const val MSG_REFRESH_AD = 4096
    /**
     * Written only by enableAd and disableAd, which fetchAdConfig calls from the server status;
     * canShowAd reads it.
     */
    var adEnabled = true
    var innerAdConfig: InnerAdConfigBean? = null
    /**
     * Stays null until requestPlatformInfo succeeds with a payload, so isSpecialChannelPromotion
     * returns false before then.
     */
    var platformInfo: PlatformInfo? = null

    /**
     * Defaults to 3,600,000 ms, one hour, between server status checks.
     */
    var refreshInterval: Long = 60 * 60 * 1000L

    var adCallback: AdSlot3? = null

    /**
     * Days left on which an ad may still show, plus the day the record was last written, stored as
     * JSON.
     */
    data class ChanceRecord(
        var chanceNum: Int = 0,
        var curDate: String = ""
    )

    private fun saveChance(chanceNum: Int) {
        val curDate = today()
        val record = ChanceRecord(chanceNum, curDate)
        SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(record))
    }

    private fun today(): String {
        // shouldShowAd compares the stored curDate with this string, so changing the pattern makes
        // every stored record look like a different day.
        return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
    }

    @Keep
    data class PlatformInfo(
        var specialChannelPromotionPlatform: String
    )

    /**
     * Each message fetches the status and then schedules the next one, so one message keeps a
     * repeating chain going on the main looper.
     */
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fetchAdConfig()
            removeCallbacksAndMessages(MSG_REFRESH_AD)
            sendEmptyMessageDelayed(MSG_REFRESH_AD, refreshInterval) // 重复执行
        }
    }

    /**
     * The first fetch happens one full interval after this call, not right away.
     */
    fun startRefreshTimer() {
        refreshHandler.removeCallbacksAndMessages(MSG_REFRESH_AD)
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_AD, refreshInterval) // 重复执行
        Tag.logDefault("${StringDecoder.decode("")}$refreshInterval${StringDecoder.decode("")}")
    }

    fun showVipEntry() {
        val activity = ActivityUtils.getTopActivity() ?: return
        // Any view with id clProgressRoot already attached to the decor view is removed before the
        // freshly inflated layout is added.
        val root = activity.window.decorView as ViewGroup
        val adView = root.findViewById<ViewGroup>(R.id.clProgressRoot)
        if (adView != null) {
            root.removeView(adView)
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_ad_view, null)
        view.findViewById<ConstraintLayout>(R.id.adVipEntry)?.setOnClickListener {
            onVipEntryClick(it)
        }
        root.addView(view)
    }

    /**
     * The callback runs on both success and failure, so callers always continue. A failure keeps
     * the previous platformInfo, while a success with null json sets it to null.
     */
    fun requestPlatformInfo(v: () -> Unit) {
        MessageSender().requestAdConfig(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                Tag.log("${StringDecoder.decode("")}${json?.toString()}")
                platformInfo = json?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("")),
                        PlatformInfo::class.java
                    )
                }
                v.invoke()
            }

            override fun onFailure(json: JSONObject?) {
                v.invoke()
            }
        })
    }

    private fun onVipEntryClick(it: View) {

    }

    private fun isAdAllowed(): Boolean {
        return true
    }

    fun enableAd() {
        adEnabled = true
    }

    fun disableAd() {
        adEnabled = false
    }

    fun isSpecialChannelPromotion(): Boolean {
        val channelName = AppConfig3.getChannel() ?: return false
        val promotionPlatform = platformInfo?.specialChannelPromotionPlatform ?: return false
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(promotionPlatform)) {
            return false
        }
        // Only an exact element match counts, so a channel that is just a substring of a list
        // entry returns false.
        val index = promotionPlatform.split(StringDecoder.decode("")).indexOfFirst {
            it == channelName
        }
        return index >= 0
    }

    fun canShowAd(): Boolean {
        val isAdEnable = adEnabled && isAdAllowed()
        return isAdEnable
    }

    /**
     * Returns false, and saves nothing, when there is no user info or it is the user's first day.
     * Example: with no record it shows and saves 2. On the next new day 2 shows and saves 1, then
     * 1 shows and saves 0. After that 0 never shows again. A second call on the same day returns
     * false and leaves the record unchanged.
     */
    fun shouldShowAd(): Boolean {
        val result = AppUserState.getUserInfo()
        var canShow = false
        if (result != null) {
            Tag.log("${StringDecoder.decode("")}${result.firstDay} ")
            // 首日不展示
            if (!result.firstDay) {
                val adChanceStr = SPUtils.getInstance().getString(StringDecoder.decode(""))
                if (!TextUtils.isEmpty(adChanceStr)) {
                    val record = GsonUtils.fromJson(adChanceStr, ChanceRecord::class.java)
                    val curDate = today()
                    // 今天是否已经显示过
                    if (record.curDate == curDate) {
                        Tag.log(StringDecoder.decode(""))
                        canShow = false
                    } else {
                        // 保存新的显示次数
                        var restChance = record.chanceNum
                        Tag.log("${StringDecoder.decode("")}$restChance")
                        canShow = restChance > 0
                        restChance -= 1
                        // The count is clamped at zero, so a stored 0 stays 0 instead of going
                        // negative.
                        if (restChance <= 0) {
                            restChance = 0
                        }
                        saveChance(restChance)
                    }
                } else {
                    Tag.log(StringDecoder.decode(""))
                    canShow = true
                    saveChance(2)
                }
            }
        }
        return canShow
    }

    fun fetchAdConfig() {
        MessageSender().fetchAdStatus(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val data =
                    if (json == null) null else GsonUtils.fromJson(json.optString(StringDecoder.decode("")), AdBean::class.java)
                // A null payload or a missing adOpenState counts as 1, which enables ads. Values
                // other than 0 and 1 leave the flag unchanged and post no event.
                val status = data?.adOpenState ?: 1
                Tag.logDefault("${StringDecoder.decode("")}${status}")
                when (status) {
                    0 -> {
                        disableAd()
                        EventBus.getDefault().post(AdStatusEvent(false))
                    }

                    1 -> {
                        enableAd()
                        EventBus.getDefault().post(AdStatusEvent(true))
                    }

                    else -> {}
                }
            }

            // On failure adEnabled keeps its last value and no event is posted.
            override fun onFailure(json: JSONObject?) {
                Tag.logDefault(StringDecoder.decode(""))
            }
        })
    }
}
