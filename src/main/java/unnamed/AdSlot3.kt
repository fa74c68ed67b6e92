/*
 * Wraps one ad slot: it checks whether an ad may appear, builds a loader that reports progress
 * through callbacks, tracks the slot's state and forwards each event to an optional listener.
 * Slots are made only through AdSlotBuilder, which fixes the id, description, type, container,
 * listener and the auto-show and skip-check flags. A caller runs show (or its alias load) first,
 * and that call creates the loader. Only after that does showWithContainer do anything.
 * Full-screen, interstitial and rewarded ads report their shows and closes to AdFrequencyLimiter,
 * which in turn limits later full-screen and interstitial requests.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag

/**
 * 封装的广告位的帮助类
 */
class AdSlot3 private constructor(
    private val adId: String, private val adDes: String,
    private val adType: AdType
) {
    // 广告位附带的数据
    var tagData: Any? = null
        private set
    private val logTag = StringDecoder.decode("")

    // 设置是否自动展示广告
    private var autoShow = false
    /**
     * Stays INITIAL until a loader callback fires, and only the callbacks created in show change
     * it.
     */
    var state: AdStateEnum = AdStateEnum.INITIAL
        private set
    private var listener: AdListener? = null
    private var container: AdContainer? = null
    private var adLoader: AdPositionLoader? = null

    // 是否忽略展示广告次数的限制
    private var skipCheck = false

    // 检查广告是否能展示
    private fun canShow(): Boolean {
        if (!AdManager.canShowAd()) {
            return false
        }
        if (AppUserState.hasMonthlyVip()) {
            return false
        }
        // skipCheck lifts only the frequency and popup checks below, not the two gates above. For
        // example, a FULL slot built withSkipCheck, on a non-VIP user with ads allowed, returns
        // true even while the limiter reports a limit.
        if (skipCheck) {
            return true
        }
        // 插屏、全屏广告在频率限制内或有弹窗正在展示时 不再展示
        if (adType === AdType.FULL || adType === AdType.INSERT) {
            // Only FULL and INSERT slots go through these checks, so any other type passes once
            // the gates above allow it.
            if (AdFrequencyLimiter.isLimited()) {
                Tag.log(
                    adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""),
                    logTag
                )
                return false
            }
            if (PopupManager.hasViews()) {
                Tag.log(
                    adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""),
                    logTag
                )
                return false
            }
        }
        return true
    }

    /**
     * Only removes child views; visibility, state and the loader stay as they are.
     */
    fun clearContainer() {
        container?.getViewGroup()?.removeAllViews()
    }

    fun show(activity: Activity) {
        // If this check fails, no loader is built, state is left as it was, and the listener gets
        // onAdFailed.
        if (canShow()) {
            // 先隐藏广告布局，在广告加载后再显示
            container?.getViewGroup()?.visibility = View.GONE
            // Each passing call replaces any earlier loader, and the callbacks refer to the
            // activity passed to this call.
            adLoader = AdPositionLoader(activity, AdRequest(adId), container, object : AdCallback4() {
                override fun onAdLoaded() {
                    state = AdStateEnum.LOADED
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    container?.getViewGroup()?.visibility = View.VISIBLE
                    listener?.onAdLoaded(this@AdSlot3)
                    // Auto-show calls showWithContainer with no container, so the loader receives
                    // null.
                    if (autoShow) {
                        showWithContainer(activity)
                    }
                }

                override fun onAdShowed() {
                    state = AdStateEnum.SHOWED
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    // 全屏、插屏、激励视频广告展示后计入展示次数
                    if (adType === AdType.FULL ||
                        adType === AdType.INSERT ||
                        adType === AdType.MOTIVATIONAL
                    ) {
                        // Shows are counted for these three types, but onAdClosed records a close
                        // for every type.
                        AdFrequencyLimiter.recordShow(adId, this@AdSlot3)
                    }
                    listener?.onAdShowed(this@AdSlot3)
                }

                override fun onAdClicked() {
                    listener?.onAdClicked(this@AdSlot3)
                }

                override fun onAdClosed() {
                    state = AdStateEnum.CLOSE
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    AdFrequencyLimiter.recordClose(adId)
                    container?.getViewGroup()?.visibility = View.GONE
                    listener?.onAdClosed(this@AdSlot3)
                }

                override fun onAdFinished() {
                    state = AdStateEnum.FINISH
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    // 全屏广告播放完成时记为关闭
                    if (adType === AdType.FULL) {
                        AdFrequencyLimiter.recordClose(adId)
                    }
                    listener?.onAdFinished(this@AdSlot3)
                }

                override fun onAdFailed(msg: String) {
                    state = AdStateEnum.LOAD_FAILED
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    listener?.onAdFailed(this@AdSlot3)
                }

                override fun onAdShowFailed() {
                    state = AdStateEnum.SHOW_FAILED
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    container?.getViewGroup()?.visibility = View.GONE
                    listener?.onAdShowFailed(this@AdSlot3)
                }

                // The error argument is ignored, and the handling is the same as onAdShowFailed.
                override fun onAdShowError(error: AdError2?) {
                    state = AdStateEnum.SHOW_FAILED
                    Tag.log(adDes + StringDecoder.decode("") + adId + StringDecoder.decode(""), logTag)
                    container?.getViewGroup()?.visibility = View.GONE
                    listener?.onAdShowFailed(this@AdSlot3)
                }
            })
            // Right after construction, the new loader is reset whenever getCacheKey returns
            // non-empty text.
            if (!TextUtils.isEmpty(adLoader?.getCacheKey())) {
                adLoader?.reset()
            }
        } else {
            listener?.onAdFailed(this)
        }
    }

    fun load(activity: Activity) = show(activity)

    /**
     * Does nothing until show has created a loader. The container parameter hides the field and is
     * passed through as given.
     */
    fun showWithContainer(activity: Activity, container: AdContainer? = null) {
        adLoader?.loadWithCallback(activity, container)
    }

    class AdSlotBuilder {
        private var adId: String
        private var adDes: String
        private var adType: AdType

        // 广告位附带的数据
        private var tagData: Any? = null

        // 设置是否自动展示广告
        private var autoShow = false

        // 不需要判断广告请求频率
        private var skipCheck = false
        private var listener: AdListener? = null
        private var container: AdContainer? = null

        /**
         * Takes the id, description and type from the AdTag, and every optional setting starts off
         * or null.
         */
        constructor(adTag: AdTag) {
            adId = adTag.adCode
            adDes = adTag.adDes
            adType = adTag.adType
        }

        constructor(adId: String, adDes: String, adType: AdType) {
            this.adId = adId
            this.adDes = adDes
            this.adType = adType
        }

        fun withContainer(container: AdContainer): AdSlotBuilder {
            this.container = container
            return this
        }

        fun withSkipCheck(): AdSlotBuilder {
            skipCheck = true
            return this
        }

        fun withAutoShow(): AdSlotBuilder {
            autoShow = true
            return this
        }

        fun withTagData(obj: Any?): AdSlotBuilder {
            tagData = obj
            return this
        }

        fun withListener(listener: AdListener): AdSlotBuilder {
            this.listener = listener
            return this
        }

        /**
         * Copies each builder setting into a new slot, so later builder calls do not change slots
         * already built.
         */
        fun build(): AdSlot3 {
            val adSlot = AdSlot3(adId, adDes, adType)
            adSlot.tagData = tagData
            adSlot.container = container
            adSlot.listener = listener
            adSlot.autoShow = autoShow
            adSlot.skipCheck = skipCheck
            return adSlot
        }
    }
}
