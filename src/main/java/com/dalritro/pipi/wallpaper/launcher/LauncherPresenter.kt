/*
 * Runs the launcher screen through a fixed chain of startup steps. Each step posts the next step's
 * message to a main-looper Handler, so every step runs on the main thread whatever thread a
 * callback arrives on. The order is initialization, the login/privacy check, A/B config, home-tab
 * data, the ad on/off switch, inner ad config, platform info, then device user info and wallpaper
 * preload, and finally a choice of destination. Failed requests still post the next message, so
 * the chain keeps moving. The shared started flag lets only the first routing call open a page and
 * finish the activity; callers must call start() to begin and destroy() to drop queued steps.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipForLaunchAct
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.WidgetPopHelper
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.AbTestCallback
import unnamed.AbTestHelper
import unnamed.AbTestManager
import unnamed.AdContainer
import unnamed.AdFrequencyLimiter
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppInitializer
import unnamed.AppLaunchHelper
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.DailyFlagStore
import unnamed.DeepLinkRecorder
import unnamed.IntentChecker
import unnamed.InterstitialManager
import unnamed.LogoutListener
import unnamed.MessageSender
import unnamed.PageIntentFactory
import unnamed.Protocol
import unnamed.PushRegistrar
import unnamed.ResultCallback3
import unnamed.SdkCore
import unnamed.SensorsTracker
import unnamed.SourceTracker
import unnamed.StringDecoder
import unnamed.WallPaperPreloader
import unnamed.WidgetGuideHelper

class LauncherPresenter(mActivity: MyLauncherActivity) {

    /**
     * Host activity, used for views, intent extras, starting the next page and finishing itself.
     */
    var activity = mActivity

    //标记是否已经开始页面跳转（防止重复触发）
    private var started = false // 标记是否已经开始页面跳转，防止重复跳转

    private val handler: Handler

    init {
        // Each message code names the step that just finished, and the handler runs the following
        // one. For example, REQUEST_AB_CODE runs requestMainTab and REQUEST_APP_CONFIG runs
        // requestPlatformInfo.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    LaunchMessage.INIT.code -> {
                        initApp()
                    }
                    LaunchMessage.REQUEST_AB_CODE.code -> {
                        requestMainTab()
                    }
                    LaunchMessage.REQUEST_MAIN_TAB.code -> {
                        // The widget popup is shown before the home-tab request is sent, and both
                        // happen within the same message.
                        showWidgetPopIfNeeded()
                        requestAdSwitch()
                    }
                    LaunchMessage.REQUEST_AD_SWITCH.code -> {
                        requestAdConfig()
                    }
                    LaunchMessage.REQUEST_APP_CONFIG.code -> {
                        requestPlatformInfo()
                    }
                    LaunchMessage.REQUEST_PLATFORM_INFO.code -> {
                        requestUserInfo()
                    }
                    LaunchMessage.REQUEST_USER_INFO.code -> {
                        awaitConfigReady()
                    }
                    LaunchMessage.EXECUTE_AD_AND_GO.code -> {
                        // The pay flag is cleared right before the destination is chosen, after
                        // every earlier step has posted its message.
                        PayManager.clearPayFlag()
                        startLaunchFlow()
                    }
                }
            }
        }
    }

    /**
     * 请求广告开关
     */
    private fun requestAdConfig() {
        val messageSender = MessageSender()
        messageSender.sendAdSwitchRequest(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val adBean: AdBean? = if (json == null) {
                    null
                } else {
                    // The bean is parsed by Gson from one string field of the response. A null
                    // response gives a null bean.
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), AdBean::class.java)
                }
                Tag.logDefault(StringDecoder.decode("") + adBean?.adOpenState)
                // A missing bean or field falls back to 1, so a failed parse enables ads. Any
                // value other than 0 or 1 leaves the current ad state unchanged.
                val opStatus = adBean?.adOpenState ?: 1
                when (opStatus) {
                    0 -> { // 关闭
                        AdManager.disableAd()
                    }
                    1 -> { // 开启
                        AdManager.enableAd()
                    }
                }
                // Success and error both post REQUEST_APP_CONFIG, so the ad switch never blocks
                // launch.
                sendMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onError(json: JSONObject?) {
                Tag.logDefault(StringDecoder.decode(""))
                sendMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }
        })
        // The refresh timer starts as soon as the request is sent, without waiting for the
        // response.
        AdManager.startRefreshTimer()
    }

    /**
     * 等待配置准备就绪
     * 请求用户信息并预加载壁纸
     */
    private fun awaitConfigReady() {
        // The isVip result is only logged. Pay info is set up and wallpapers are preloaded, and
        // the launch flow waits until the preload reports it has finished.
        AppUserState.fetchDeviceUserInfo(object : AppUserState.ResultCallback {
            override fun onResult(isVip: Int) { // 设备用户信息获取结果回调
                Tag.logTagged(StringDecoder.decode("") + isVip)
                PayManager.initInfo()
                WallPaperPreloader.preload(object : WallPaperPreloader.FinishListener {
                    override fun onFinish() {
                        sendMessage(LaunchMessage.EXECUTE_AD_AND_GO)
                    }
                })
            }
        })
    }

    /**
     * 显示小组件引导弹窗（若符合条件）
     */
    private fun showWidgetPopIfNeeded() {
        // 准备引导
        WidgetGuideHelper.prepare()
        // The guide popup is shown only on a normal launch, as defined by isNormalLaunch.
        // prepare() runs in every case.
        if(isNormalLaunch()) {
            // 组件引导
            WidgetPopHelper.show(activity)
        }
    }

    /**
     * 跳转到主订阅页面（用于冷启动普通启动场景）
     */
    private fun goToGrantVipForLaunch() {
        // If routeLaunch already ran, this does nothing, so the subscription page and the home
        // page are never both opened.
        if (!started) {
            started = true
            val eventHelper = EventHelper()
            eventHelper.fromPage = PageTag.LAUNCH.des
            GrantVipForLaunchAct.start(activity, eventHelper)
            // 标记部分订阅已经显示过
            DailyFlagStore.markFirstFlag()
            // Finishing removes the launcher from the back stack, so leaving the subscription page
            // does not return here.
            activity.finish()
        }
    }

    private fun goToGrantVip(activity: MyLauncherActivity) {
        try {
            val eventHelper = EventHelper()
            eventHelper.fromPage = StringDecoder.decode("")
            BaseVipActivity.eventHelper = eventHelper
            val intent = Intent(activity, GrantVipAct::class.java)
            intent.putExtra(StringDecoder.decode(""), true)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求首页标签数据
     */
    private fun requestAdSwitch() {
        // Home-tab data is fetched and stored in AppUserState. A null response stores null, and an
        // error stores nothing before moving on.
        val messageSender = MessageSender()
        messageSender.sendEmptyWithObject(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val adBean: MainTabBean? = if (json == null) {
                    null
                } else {
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), MainTabBean::class.java)
                }
                Tag.logTagged(StringDecoder.decode(""))
                AppUserState.setMainTab(adBean)
                sendMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onError(json: JSONObject?) {
                Tag.logTagged(StringDecoder.decode(""))
                sendMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * 初始化应用程序的各个组件。
     */
    private fun initApp() {
        // 清除主活动中的广告跳过标志
        MainActivityAdManage.skipNextAd = false
        // 初始化动态壁纸相关的组件
        Widget4DynamicWallpaperManager.initWidgets(activity)
        // Ad limits are reset and tracking and app components are initialized before any request
        // in the chain is sent.
        AdFrequencyLimiter.resetLimit()
        SensorsTracker.init(activity.application)
        AppInitializer.initialize()
        // 注册推送
        PushRegistrar.register(activity.applicationContext)
        DeepLinkRecorder.record(activity.intent)
        // A missing source extra is saved as an empty string, not null.
        val source = activity.intent.getStringExtra(StringDecoder.decode("")) ?: ""
        SourceTracker.saveSource(source)

        // The chain continues only from this callback. Until it fires and checkPrivacy calls its
        // block, no further step is posted.
        AppSessionManager.initializeWithCallback(object : ResultCallback3<Int> {
            override fun call(dailyFetch: Int) {
                // 检查隐私政策
                checkPrivacy {
                    // 在适当的时候检查支付状态
                    PayManager.checkPayStatus()

                    sendMessage(LaunchMessage.REQUEST_AB_CODE)
                }
            }
        })
        // This callback only logs A/B failures and does not affect the launch chain.
        AbTestHelper.setCallback(object : AbTestCallback {
            override fun onFail(errorCode: Int, message: String?) {
                // AB测试失败的回调，记录错误信息
                Tag.logTagged(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message)
            }
        })
        // A/B data is posted alongside session setup. requestMainTab later waits on
        // AbTestManager.load separately.
        PiPiABManager.postAB(PiPiABEnum.All)

        NewAppWidgetManager.initialize(activity.applicationContext)
    }

    /**
     * 显示广告并在广告关闭后继续执行指定的操作。
     *
     * @param onFinished 当广告关闭后执行的操作。
     */
    private fun showAdThenRun(onFinished: () -> Unit) {
        // When the ad loads, it is bound into the flLaunch4Ad frame and llLaunchAd is made
        // visible. After that, onFinished waits for the skip or close callback.
        val adSlot = AdSlot3.AdSlotBuilder(AdTag.AD_11001).withListener(object : AdListener() {
            var callbackEnabled = true // 用于标识回调是否启用
            override fun onAdLoaded(adSlot: AdSlot3) {
                val adContainer = AdContainer()
                val firFlAd = activity.findViewById<FrameLayout>(R.id.flLaunch4Ad)
                adContainer.bindView(firFlAd)
                activity.findViewById<ConstraintLayout>(R.id.llLaunchAd).visibility = View.VISIBLE
                adSlot.showWithContainer(activity, adContainer)
            }

            override fun onAdShowed(adSlot: AdSlot3) {
                // 广告展示：等广告关闭或跳过后再继续
            }

            // If loading fails, the flow continues at once so launch never waits on a missing ad.
            override fun onAdFailed(adSlot: AdSlot3) {
                onFinished()
            }

            override fun onAdShowFailed(adSlot: AdSlot3) {
                onFinished()
            }

            // Skip and close can both call onFinished. The started guard in routeLaunch makes the
            // second call a no-op.
            override fun onAdFinished(adSlot: AdSlot3) {
                // 广告跳过
                if (callbackEnabled) {
                    onFinished()
                }
            }

            override fun onAdClosed(adSlot: AdSlot3) {
                // 在广告关闭后执行指定的操作
                onFinished()
            }
        }).build()
        // Showing starts here; the ad is displayed only after onAdLoaded binds it into the
        // container.
        adSlot.show(activity)
    }

    /**
     * 启动应用程序流程，根据用户权限和设备信息进行相应的广告展示和跳转
     */
    private fun startLaunchFlow() {
        // The interstitial is loaded before the branch is chosen, so it is requested on every
        // path.
        InterstitialManager.loadAd(activity)

        // The checks run in order and the first match wins. Monthly VIP users skip the launch ad
        // entirely.
        if (AppUserState.hasMonthlyVip()) {
            // 如果用户拥有月度会员权限，则直接跳转到主页
            routeLaunch()
            return
        }
        if (AppUserState.isFeatureEnabled()) {
            // 如果应用功能启用，则展示广告后再跳转到主页
            showAdThenRun {
                routeLaunch()
            }
            return
        }
        // Example: a launch from a custom push makes isNormalLaunch false, so the user sees the ad
        // and is then routed. Later branches that could open the subscription page are never
        // reached.
        if (DailyFlagStore.isFirstFlagSet() || !isNormalLaunch() || AppUserState.isAnyVip()) {
            // 如果用户为VIP、曾经触发过付费页、或不是普通启动，则展示广告后再跳转到主页
            showAdThenRun {
                routeLaunch()
            }
            return
        }
        // Example: in ad mode on the first day, the else branch shows the ad and routes home. In
        // IAP mode the subscription page opens instead, on any day.
        if (AppUserState.isIapMode() ||
            (AppUserState.isAdMode() && !AppUserState.isFirstDay())) {
            // 如果是IAP模式或广告模式且非首次安装，则跳转到会员页面
            goToGrantVipForLaunch()
            return
        } else {
            // 否则，展示广告后再跳转到主页
            showAdThenRun {
                routeLaunch()
            }
            return
        }
    }

    /**
     * 加载AB测试配置，完成后请求首页标签
     */
    private fun requestMainTab() {
        // Every errorType continues the chain, so a failed A/B load does not stop launch.
        AbTestManager.load(object : ResultCallback3<Int> {
            override fun call(errorType: Int) {
                sendMessage(LaunchMessage.REQUEST_MAIN_TAB)
            }
        })
    }

    // 没有任何特殊来源时视为普通启动；有特殊来源时由启动标记决定
    private fun isNormalLaunch(): Boolean {
        // Example: with no preloaded wallpapers, no recommend flag, no custom push and no matching
        // intent, the result is true. If any of these is present, it is true only when the launch
        // flag is set.
        return (!WallPaperPreloader.hasWallPapers() &&
                !DayRecommendActivity.isOpenFlagSet(activity.intent) &&
                !PushNotificationCustomManager.isCustomPush(activity.intent) &&
                !IntentChecker.matches(activity.intent)) ||
                AppLaunchHelper.hasLaunchFlag(activity.intent)
    }

    /**
     * 路由启动
     */
    private fun routeLaunch() {
        if (!started) {
            started = true

            when {
                // The order of these checks sets the priority. A first launch today with preloaded
                // wallpapers opens the wallpaper detail even when the intent also carries a push
                // or a recommend flag.
                AppUserState.isFirstLaunchToday() && WallPaperPreloader.hasWallPapers() ->
                    WallPaperPreloader.openWallPaperDetail(activity)

                DayRecommendActivity.isOpenFlagSet(activity.intent) ->
                    // 是否从推荐跳转的
                    DayRecommendActivity.start(activity, true)

                PushNotificationCustomManager.isCustomPush(activity.intent) ->
                    // 自定义通知点击
                    PushNotificationCustomManager.handleClick(activity, activity.intent)

                IntentChecker.matches(activity.intent) ->
                    IntentChecker.handle(activity, activity.intent)

                AppLaunchHelper.hasLaunchFlag(activity.intent) -> {
                    // The page id comes from an int extra that defaults to 0 when it is absent.
                    val intent = PageIntentFactory.create(
                        activity,
                        activity.intent.getIntExtra(StringDecoder.decode(""), 0)
                    )
                    activity.startActivity(intent)
                }

                else -> {
                    // The boolean extra from the launch intent is passed on to MainActivity,
                    // defaulting to false.
                    val notice = activity.intent.getBooleanExtra(
                        StringDecoder.decode(""),
                        false
                    )
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        ).apply {
                            putExtra(StringDecoder.decode(""), notice)
                        })
                }
            }

            // The launcher finishes after any of the branches starts its page.
            activity.finish()
        }
    }

    /**
     * 请求平台信息的方法。
     * 此方法通过消息发送器发送平台信息请求，并处理请求的结果。
     */
    fun requestPlatformInfo() {
        val messageSender = MessageSender()
        messageSender.sendPlatformInfo(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                Tag.logTagged(StringDecoder.decode("") + json)
                // 成功时的逻辑处理
                val adBean: InnerAdConfigBean? = if (json == null) {
                    null
                } else {
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), InnerAdConfigBean::class.java)
                }
                // The config is overwritten even with null, so a null response clears any earlier
                // value.
                AdManager.innerAdConfig = adBean
                sendMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }

            override fun onError(json: JSONObject?) {
                Tag.logTagged(StringDecoder.decode("") + json)
                // 失败时的逻辑处理
                sendMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }
        })
    }

    /**
     * 通过广告管理器请求平台信息，完成后进入用户信息步骤
     */
    fun requestUserInfo() {
        // The next step is posted only from AdManager's completion callback.
        AdManager.requestPlatformInfo {
            sendMessage(LaunchMessage.REQUEST_USER_INFO)
        }
    }

    // 使用 Handler 发送消息
    /**
     * 发送消息到消息队列
     * @param message 要发送的消息
     */
    private fun sendMessage(message: LaunchMessage) {
        // Only the enum's code is sent. The handler matches it back to a step, so two messages
        // with equal codes would run the same step.
        handler.sendEmptyMessage(message.code)
    }

    /**
     * 检查用户隐私设置并在检查完成后执行给定的操作。
     * @param next 在隐私检查完成后执行的操作。
     */
    fun checkPrivacy(next: () -> Unit) {
        // next runs on onLogout or on an unsuccessful logout result; a successful logout result
        // does not continue launch.
        SdkCore.bindLoginCallback(activity, object : LogoutListener {
            override fun onLogoutResult(isLogoutSuccess: Boolean) {
                if (!isLogoutSuccess) {
                    next()
                }
            }

            override fun onLogout() {
                next()
            }
        })
    }

    /**
     * 开始应用程序
     * 此方法用于发送初始化消息，以启动应用程序的初始化过程
     */
    fun start() {
        // This posts the first step; everything after it runs from handler messages.
        sendMessage(LaunchMessage.INIT)
    }

    /**
     * 销毁资源
     */
    fun destroy() {
        // Messages already queued are removed. A request callback that arrives later still calls
        // sendMessage and posts its step.
        handler.removeCallbacksAndMessages(null)
    }
}
