package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.jpush.android.api.JPushInterface
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity
import org.greenrobot.eventbus.EventBus

/**
 * An [Application.ActivityLifecycleCallbacks] that counts started activities and,
 * when the app comes back to the foreground after staying in the background for
 * at least [delayMillis], displays a full-screen advertisement.
 */
class AdLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        Tag.log(StringDecoder.decode("") + activity.localClassName)
        if (appInBackground) {
            handleActivityForeground(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Intentionally empty.
    }

    override fun onActivityPaused(activity: Activity) {
        // Intentionally empty.
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        Tag.log(StringDecoder.decode("") + activity.localClassName)
        if (startedCount <= 0) {
            scheduleAdCheck(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Intentionally empty.
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isEligibleActivity(activity)) {
            AppUserState.removeProgressView()
        }
    }

    fun markAdPending() {
        adPending = true
    }

    private fun isEligibleActivity(activity: Activity?): Boolean =
        activity?.javaClass?.name == StringDecoder.decode("")
            && PrivacyManager.getInstance().isLoggedOut()

    /**
     * Called when an [Activity] starts while the app was in the background;
     * shows a full-screen ad if the app stayed in the background long enough.
     */
    private fun handleActivityForeground(activity: Activity) {
        appInBackground = false
        Tag.log(StringDecoder.decode("") + activity.localClassName)

        mainHandler.removeCallbacksAndMessages(null)

        if (adPending) {
            resetAdState()
            return
        }
        if (!containsActivity(activity)) {
            return
        }
        if (!isAdEnabledFor(activity)) {
            resetAdState()
            return
        }

        if (isMainActivity(activity)) {
            Tag.log(StringDecoder.decode(""))
            MainActivityAdManage.skipNextAd = false
        }

        val companion = PopularRecommendActivity.Companion
        if (companion.autoPlayEnabled && companion.firstLaunch) {
            resetAdState()
            return
        }

        JPushInterface.setBadgeNumber(activity.applicationContext, 0)

        if (returnToMain) {
            resetAdState()
            Tag.log(StringDecoder.decode(""))
            loadFullScreenAd(activity)
        } else {
            postMainActivityEvent()
        }
    }

    private fun isAdEnabledFor(activity: Activity): Boolean =
        activity is BaseActivity && activity.isAdEnabled

    private fun isMainActivity(activity: Activity): Boolean =
        activity.javaClass.name == MainActivity::class.java.name

    private fun postMainActivityEvent() {
        val current = BaseActivity.currentActivity()
        if (current is MainActivity) {
            EventBus.getDefault().post(ReturnToMainEvent())
        }
    }

    /**
     * Loads and shows the full-screen ad. Once it ends, an event is posted
     * unless the app has gone to the background again.
     */
    private fun loadFullScreenAd(activity: Activity) {
        var adView: View? = null
        var decorView: ViewGroup? = null

        AdSlot3.AdSlotBuilder(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            AdType.FULL
        )
            .withListener(object : AdListener() {
                override fun onAdLoaded(ad: AdSlot3) {
                    try {
                        decorView = activity.window.decorView as ViewGroup
                        adView = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_ad_full_screen, null)
                        decorView?.addView(
                            adView,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        val container = AdContainer().apply {
                            setContainerView(
                                adView?.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAdRoot)
                            )
                        }
                        ad.showWithContainer(activity, container)
                    } catch (_: Exception) {
                    }
                }

                override fun onAdClosed(ad: AdSlot3) {
                    decorView?.removeView(adView)
                    if (!appInBackground) {
                        EventBus.getDefault().post(FullScreenAdEndEvent())
                    }
                    postMainActivityEvent()
                }

                override fun onAdFinished(ad: AdSlot3) {
                    if (!appInBackground) {
                        EventBus.getDefault().post(FullScreenAdEndEvent())
                    }
                    postMainActivityEvent()
                }

                override fun onAdFailed(ad: AdSlot3) {
                    decorView?.removeView(adView)
                    if (!appInBackground) {
                        EventBus.getDefault().post(FullScreenAdEndEvent())
                    }
                }

                override fun onAdShowFailed(ad: AdSlot3) {
                    decorView?.removeView(adView)
                    if (!appInBackground) {
                        EventBus.getDefault().post(FullScreenAdEndEvent())
                    }
                }

                override fun onAdClicked(ad: AdSlot3) {
                    PopupManager.dismissAll()
                }
            })
            .build()
            .show(activity)
    }

    /**
     * Marks the app as being in the background and, after [delayMillis],
     * flags that the next return to the foreground should show an ad.
     */
    private fun scheduleAdCheck(activity: Activity) {
        appInBackground = true
        Tag.log(StringDecoder.decode(""))
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_AD, delayMillis)
    }

    private fun containsActivity(activity: Activity): Boolean {
        val stack = BaseActivity.activityStack()
        return stack.any { it.localClassName == activity.localClassName }
    }

    private fun resetAdState() {
        adPending = false
        returnToMain = false
    }

    companion object {
        private const val MSG_CHECK_AD = 65537

        var appInBackground = false

        var returnToMain = false

        private var adPending = false

        var startedCount = 0

        /** Time the app must stay in the background before returning shows a full-screen ad. */
        var delayMillis: Long = 5000L

        val instance: AdLifecycleTracker = AdLifecycleTracker()

        private val mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_CHECK_AD && !adPending) {
                    returnToMain = true
                    Tag.log(StringDecoder.decode(""))
                }
            }
        }
    }
}
