/*
 * Runs the landing-page flow that applies a gravity live wallpaper, optionally gated by a VIP
 * check or a rewarded video ad. handleLandingClick is the entry point: when canShowLandingAd
 * allows it, the VIP/ad check runs, and success applies the wallpaper while failure detours
 * through showAdThenSetWallpaperInternal. Every apply path follows the same rule: if
 * ElementFactory reports setup available, it calls prepareLanding then commitLanding in place.
 * Otherwise startLandingService launches an activity for result with request code 400, and
 * completion is left to the calling activity's onActivityResult.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.lxj.xpopup.XPopup

/**
 * 落地页动作 Helper
 * 动态壁纸设置、激励视频广告等行为
 */
object LandingActionHelper {

    /**
     * 判断是否可显示激励视频广告
     * 条件：广告可用 + 非 VIP + (命中实验 288 或未展示过 VIP 引导)
     */
    private fun canShowLandingAd(): Boolean {
        // The checks return false at the first blocking condition. Any of the three VIP tiers is
        // enough to skip the ad.
        if (!AdManager.canShowAd()) return false
        if (AppUserState.hasMonthlyVip() || AppUserState.hasYearlyVip() || AppUserState.hasLifetimeVip()) return false
        // Example: a user outside test 288 who has already seen the VIP guide gets false. A user
        // inside test 288 passes whether or not the guide was shown.
        if (!AppUserState.matchesAbTest(288) && WallPaperModuleHelper.isVipGuideShown()) return false
        return true
    }

    /**
     * 直接启动动态壁纸 Service
     */
    fun startLandingService(activity: Activity) {
        // Only prepareLanding runs on this path; commitLanding is not called before launching.
        ElementFactory.prepareLanding()
        val wpIntent = Intent(StringDecoder.decrypt(""))
        wpIntent.putExtra(
            StringDecoder.decrypt(""),
            ComponentName(activity.application, LandingService::class.java)
        )
        // The tracker is marked before startActivityForResult, so the pending flag is already set
        // when this activity leaves the foreground.
        AdLifecycleTracker.instance.markAdPending()
        // Request code 400 is the value the caller's onActivityResult must match to recognise the
        // return from this launch.
        activity.startActivityForResult(wpIntent, 400)
    }

    /**
     * 设置落地页轻动效重力壁纸
     * 流程：已配置 -> 准备 -> 提交 -> 通知设置成功；未配置 -> 打开动态壁纸设置页
     */
    private fun setLandingWallpaperInternal(
        activity: Activity,
        landingBean: LandingBean,
        elements: LandingElementGroupBean
    ) {
        val factory = ElementFactory
        if (factory.isSetUpAvailable(activity.applicationContext)) {
            factory.prepareLanding()
            // Commit always follows prepare; showSetUpSuccessOrStart uses the same order.
            factory.commitLanding()
            // The success notification is sent only on the in-place path. The fallback branch
            // reports nothing here and relies on the activity result.
            WallPaperModuleHelper.onWallpaperSet(
                activity,
                SetSuccessScene.GRAVITY_WALLPAPER,
                landingBean,
                PageTagUtil.getPageTag(activity)
            )
        } else {
            // 未配置：打开动态壁纸设置页，用户选择后返回 onActivityResult
            startLandingService(activity)
        }
    }

    /**
     * 已配置则重新提交并弹出成功对话框，否则打开动态壁纸设置页
     */
    fun showSetUpSuccessOrStart(activity: Activity) {
        val factory = ElementFactory
        if (factory.isSetUpAvailable(activity.applicationContext)) {
            // 已通过 Landing 配置过，再次点击仅重新提交并提示成功
            factory.prepareLanding()
            factory.commitLanding()
            // Back press and outside taps are both disabled, so the dialog closes only through its
            // own controls.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                    MakeWallpaperSetUpDialog(
                        activity,
                        SetUpDialogType.success,
                        null,
                        StringDecoder.decrypt("")
                    )
                )
                .show()
        } else {
            startLandingService(activity)
        }
    }

    /**
     * 落地页设置入口：激励广告 + VIP 判定，成功后统一走 setLandingWallpaperInternal
     */
    fun handleLandingClick(
        activity: Activity,
        landingBean: LandingBean,
        elements: LandingElementGroupBean,
        adContainer: ViewGroup
    ) {
        if (canShowLandingAd()) {
            // actionType 8 matches the value sent in showAdThenSetWallpaperInternal, so both
            // events describe the same action.
            WallPaperModuleHelper.checkVipAndAd(
                activity,
                EventHelper().apply {
                    this.bean = landingBean
                    this.actionType = 8
                    this.beanType = StringDecoder.decrypt("")
                    this.fromPage = StringDecoder.decrypt("")
                },
                object : Callback5<Int, Int> {
                    // The Int code passed to either callback is ignored; only which callback fires
                    // decides the path.
                    override fun onSuccess(code: Int) {
                        setLandingWallpaperInternal(activity, landingBean, elements)
                    }

                    // Failing the VIP check does not end the flow; it falls through to the ad
                    // offer.
                    override fun onFailure(code: Int) {
                        showAdThenSetWallpaperInternal(activity, landingBean, elements, adContainer)
                    }
                }
            )
        } else {
            // When no ad may be shown, the wallpaper is applied with no gate at all.
            setLandingWallpaperInternal(activity, landingBean, elements)
        }
    }

    /**
     * VIP 失败后观看广告再设置
     */
    private fun showAdThenSetWallpaperInternal(
        activity: Activity,
        landingBean: LandingBean,
        elements: LandingElementGroupBean,
        adContainer: ViewGroup
    ) {
        WallPaperModuleHelper.showSupportAuthor(
            activity,
            EventHelper().apply {
                this.bean = landingBean
                this.actionType = 8
                this.fromPage = StringDecoder.decrypt("")
            },
            object : ActionCallback {
                // Runs when the user accepts the support prompt. The event is recorded before the
                // rewarded ad is built and shown.
                override fun onAction() {
                    AppUserState.recordEvent(StringDecoder.decrypt(""), 1)
                    AdSlot3.AdSlotBuilder(
                        StringDecoder.decrypt(""),
                        StringDecoder.decrypt(""),
                        AdType.MOTIVATIONAL
                    ).withSkipCheck()
                        .withContainer(AdContainer().apply { bindView(adContainer) })
                        .withListener(object : AdListener() {
                            // Each listener instance starts with this flag false, and only
                            // onAdFinished sets it.
                            private var isRewarded = false

                            /**
                             * 广告展示失败
                             * @param slot 广告槽
                             */
                            override fun onAdFailed(slot: AdSlot3) {
                                // A failed ad only refreshes the cached user, so the wallpaper is
                                // not applied and the flow stops here.
                                AppUserState.refreshCachedUser()
                            }

                            override fun onAdClosed(slot: AdSlot3) {
                                // 关闭时刷新状态，得到奖励后继续设置
                                AppUserState.refreshCachedUser()
                                // The wallpaper is applied on close and only after the ad
                                // finished. Closing early leaves isRewarded false, so nothing is
                                // set.
                                if (isRewarded) setLandingWallpaperInternal(activity, landingBean, elements)
                            }

                            override fun onAdFinished(slot: AdSlot3) {
                                EventTracker3.logEvent(
                                    StringDecoder.decrypt(""),
                                    EventTracker3.createEvent(
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt("")
                                    )
                                )
                                // The flag is set after the completion event is logged, so the
                                // close handler sees it whenever the ad finished first.
                                isRewarded = true
                            }

                            // The exposure event is logged each time the ad is shown,
                            // independently of whether a reward follows.
                            override fun onAdShowed(slot: AdSlot3) {
                                // 曝光埋点
                                EventTracker3.logEvent(
                                    StringDecoder.decrypt(""),
                                    EventTracker3.createEvent(
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt(""),
                                        null,
                                        StringDecoder.decrypt(""),
                                        StringDecoder.decrypt("")
                                    )
                                )
                            }
                        })
                        .build()
                        .show(activity)
                }
            })
    }
}
