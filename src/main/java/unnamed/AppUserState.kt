/*
 * Holds process-wide app state in one singleton: the app mode, body type, main tab, home insert
 * tag and privacy consent in memory, a signed-in Profile kept in memory and mirrored to
 * SharedPreferences through SPUtils, and user info stored as JSON. fetchDeviceUserInfo merges
 * device-level flags into DevicesUserInfo, saves it and posts EventBus events. The VIP, sex and
 * first-day getters then re-read and re-parse that stored JSON on every call. Style and tag checks
 * compare AppConfig3.getChannel() against decoded strings, and a progress overlay is added to or
 * removed from an activity's decor view, with many trailing members forwarding to these methods.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.util.AESUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.base.AppMode
import com.dalritro.pipi.wallpaper.base.AppStyle
import com.dalritro.pipi.wallpaper.base.MainBodyType
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.DeviceInfo
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.HomeInsertTagBean
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object AppUserState {

    /**
     * This constant gate is ANDed into shouldUseNaturalStyle, and because it is true, that result
     * depends only on the two channel checks.
     */
    private val featureEnabled: Boolean = true

    /**
     * Reports how a fetch ended as an integer: the fetch methods here pass 1 on success and 0 on
     * failure or missing data.
     */
    interface ResultCallback {
        fun onResult(result: Int)
    }

    /**
     * On failure the stored tag is left unchanged and 0 is reported. On success the tag is parsed
     * from the response field named by the decoded key, but a null response sets the stored tag to
     * null and still reports 1.
     */
    fun fetchHomeInsertTag(callback: ResultCallback) {
        val messageSender = MessageSender()
        messageSender.sendEmptyProfileEvent(object : Protocol.JsonCallback {
            override fun onFailure(`object`: JSONObject?) {
                callback.onResult(0)
            }

            override fun onSuccess(`object`: JSONObject?) {
                val tag: HomeInsertTagBean? = `object`?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("UFBAWA==")),
                        HomeInsertTagBean::class.java
                    )
                }
                setHomeInsertTag(tag)
                callback.onResult(1)
            }

        })
    }

    /**
     * Returns true when no user info is stored, because the missing value defaults to 1, and false
     * only for a stored value other than 1.
     */
    fun isQqWxSkinB(): Boolean = (getUserInfo()?.qqWxSkinAB ?: 1) == 1

    //首页拖动列表弹窗
    fun isSlidePopAdEnabled(): Boolean = (getUserInfo()?.isPopAdForSlideHomeList ?: 0) == 1

    //静态变量
    private var appMode: AppMode = AppMode.IAA
    /**
     * Defaults to COMPANY, so isCompanyBody is true until setBodyType changes it; isPersonalBody
     * checks PERSONAL separately and is not derived from it.
     */
    private var bodyType: MainBodyType = MainBodyType.COMPANY
    /**
     * Public and writable. hasCachedUser and getCachedUserName read only this field and never fall
     * back to preferences, so they report no user until loadCachedUser or saveUserProfile fills
     * it.
     */
    var cachedUser: Profile? = null
    private var mainTab: MainTabBean? = null
    private var homeInsertTag: HomeInsertTagBean? = null
    /**
     * Kept in memory only, so it is false after every process start; markPrivacyAgreed and
     * setPrivacyAgreed write it, while isPrivacyAgreed and isAgreedPrivacy read it.
     */
    private var privacyAgreed: Boolean = false

    //标识
    private var prefKey: String = StringDecoder.decode("")

    //主方法
    fun setAppMode(mode: AppMode) {
        // The default is IAA, so isAdMode is true and isIapMode false until this is called with
        // another mode.
        appMode = mode
    }

    fun getAppMode(): AppMode = appMode

    fun setBodyType(type: MainBodyType) {
        bodyType = type
    }

    fun getBodyType(): MainBodyType = bodyType

    fun setMainTab(tab: MainTabBean?) {
        mainTab = tab
    }

    fun getMainTab(): MainTabBean? = mainTab

    fun setHomeInsertTag(tag: HomeInsertTagBean?) {
        homeInsertTag = tag
    }

    fun getHomeInsertTag(): HomeInsertTagBean? = homeInsertTag

    /**
     * A one-way form of setPrivacyAgreed; nothing here persists the flag.
     */
    fun markPrivacyAgreed() {
        privacyAgreed = true
    }

    fun isPrivacyAgreed(): Boolean = privacyAgreed

    fun isIapMode(): Boolean = appMode == AppMode.IAP

    //判断是不是广告模式
    fun isAdMode(): Boolean = appMode == AppMode.IAA

    fun isCompanyBody(): Boolean = bodyType == MainBodyType.COMPANY

    fun isPersonalBody(): Boolean = bodyType == MainBodyType.PERSONAL

    /**
     * True only when the session is initialized and the channel equals the decoded constant;
     * shouldUseNaturalStyle ORs this with isSpecialAbActive.
     */
    fun isSpecialAbEnabled(): Boolean =
        AppSessionManager.isInitialized() && AppConfig3.getChannel() == StringDecoder.decode(
            ""
        )

    fun isSpecialAbActive(): Boolean =
        AppSessionManager.isInitialized() && AppConfig3.getChannel() == StringDecoder.decode(
            ""
        )

    fun isFeatureDisabled(): Boolean = false

    /**
     * Depends only on session initialization.
     */
    fun isFeatureEnabled(): Boolean = AppSessionManager.isInitialized()

    /**
     * Picks one of two decoded strings by comparing the channel. getRegionTag and getSourceTag
     * follow the same pattern and back the regionTag and sourceTag properties.
     */
    fun getPlatformTag(): String =
        if (AppConfig3.getChannel() == StringDecoder.decode("")) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

    fun getRegionTag(): String =
        if (AppConfig3.getChannel() == StringDecoder.decode("")) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

    fun getSourceTag(): String =
        if (AppConfig3.getChannel() == StringDecoder.decode("")) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

    /**
     * Reads the stored counter (default 0), adds one, logs it and writes it back: the first call
     * stores 1, the second stores 2.
     */
    fun recordLaunchCount() {
        val count = (SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)) + 1
        Tag.log(StringDecoder.decode("") + count)
        SPUtils.getInstance().put(StringDecoder.decode(""), count)
    }

    fun getLaunchCount(): Int {
        return SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)
    }

    /**
     * Returns 0 when no user info is stored.
     */
    fun getSex(): Int {
        return getUserInfo()?.sex ?: 0
    }

    /**
     * Maps firstDay to 1 or 0; absent user info counts as 0, the same as false.
     */
    fun getFirstDayFlag(): Int = if (getUserInfo()?.firstDay == true) 1 else 0

    fun isFirstDay(): Boolean = getUserInfo()?.firstDay == true

    /**
     * True only when the launch count read here is exactly 1; before any count is stored it reads
     * 0, so this is false.
     */
    fun isFirstLaunchToday(): Boolean = getLaunchCount() == 1

    /**
     * Stops at the first true check. Each check re-reads and re-parses the stored user info, so
     * one call can parse the JSON up to three times.
     */
    fun isAnyVip(): Boolean = hasMonthlyVip() || hasLifetimeVip() || hasYearlyVip()

    /**
     * True when any entry in the stored VIP list has the given vipType. A missing user, DTO or
     * list gives false, and so does an empty list. Callers pass 1 for monthly, 2 for yearly and 3
     * for lifetime.
     */
    private fun hasVipType(type: Int): Boolean {
        return (getUserInfo()?.wallpaperVipDto?.wallpaperVipList?.let { list ->
            list.any {
                it.vipType == type
            }
        }) ?: false
    }

    fun hasLifetimeVip(): Boolean = hasVipType(3)

    fun hasYearlyVip(): Boolean = hasVipType(2)

    fun hasMonthlyVip(): Boolean = hasVipType(1)

    /**
     * Returns an empty string when no profile is held in memory; unlike loadCachedUser, it does
     * not consult preferences.
     */
    fun getCachedUserName(): String = cachedUser?.owner ?: ""

    /**
     * True when the module helper reports at least one AllWallpaper entry.
     */
    fun getWallpaperCountFlag(): Boolean = WallPaperModuleHelper.getWallpaperCount(WallpaperEnumType.AllWallpaper) > 0

    fun shouldUseNaturalStyle(): Boolean = featureEnabled && (isSpecialAbEnabled() || isSpecialAbActive())

    /**
     * Returns true when no main tab has been set.
     */
    private fun shouldControlStyle(): Boolean {
        val tab = mainTab
        return tab?.controlAppStyle ?: true
    }

    /**
     * With no main tab, or with naturalStatus true, this gives NATURAL_MODE; only a tab whose
     * naturalStatus is false gives NO_NATURAL_MODE.
     */
    private fun resolveAppStyle(): AppStyle {
        val tab = mainTab
        val isNatural = tab?.naturalStatus ?: true
        return if (isNatural) AppStyle.NATURAL_MODE else AppStyle.NO_NATURAL_MODE
    }

    fun setPrivacyAgreed(agreed: Boolean) {
        privacyAgreed = agreed
    }

    /**
     * Builds one flat request object of product, device, version and channel fields.
     * JSONObject.put returns the same object, so poetryInfo and json are one instance and every
     * put lands in the returned json.
     */
    fun buildReportJson(): JSONObject {
        val currentTime = System.currentTimeMillis()
        val json = JSONObject()
        val poetryInfo = json.put(
            StringDecoder.decode(""),
            AppConfig3.getProductId()
        )
        poetryInfo.put(
            StringDecoder.decode(""),
            AppConfig3.getProductId()
        )
        poetryInfo.put(
            StringDecoder.decode(""),
            AESUtils.encrypt(DeviceInformation.getDeviceId())
        )
        // The same currentTime value goes into this field and into generateSign below, so the
        // timestamp and the signature always match.
        poetryInfo.put(
            StringDecoder.decode(""),
            currentTime
        )
        poetryInfo.put(
            StringDecoder.decode(""),
            AESUtils.generateSign(currentTime, StringDecoder.decode(""))
        )
        poetryInfo.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        poetryInfo.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val decode = StringDecoder.decode("")
        // FeatureFlags supplies the version name, the version code and the system version; the
        // version code is stored both as a number and as a string.
        val first = FeatureFlags

        poetryInfo.put(decode, first.getVersionName(AppConfig3.getAppContext()))
        poetryInfo.put(StringDecoder.decode(""), first.getVersionCode(AppConfig3.getAppContext()))
        poetryInfo.put(StringDecoder.decode(""), first.getVersionCode(AppConfig3.getAppContext()).toString())
        poetryInfo.put(StringDecoder.decode(""), first.getVersionName(AppConfig3.getAppContext()))
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getModel())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getModel())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getAndroidId())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getBrand())
        poetryInfo.put(StringDecoder.decode(""), first.getSystemVersion())

        poetryInfo.put(StringDecoder.decode(""), StringDecoder.decode(""))
        poetryInfo.put(StringDecoder.decode(""), AppConfig3.getAppName())
        poetryInfo.put(StringDecoder.decode(""), AppConfig3.getChannel())
        poetryInfo.put(StringDecoder.decode(""), AppConfig3.getChannel())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getAndroidId())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getOaid())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getManufacturer())
        poetryInfo.put(StringDecoder.decode(""), DeviceInformation.getOsVersion())
        // Records whether the session was initialized at the moment the report was built.
        poetryInfo.put(StringDecoder.decode(""), AppSessionManager.isInitialized())
        return json
    }

    /**
     * Uses the given activity, else the top activity, and returns quietly if there is neither.
     * findViewById returns only the first match, so one call removes at most one overlay. Any
     * exception is printed and swallowed, so callers never see a failure.
     */
    fun removeProgressView(activity: Activity? = null) {
        try {
            val targetActivity = activity ?: ActivityUtils.getTopActivity() ?: return
            val rootView = targetActivity.window.decorView as ViewGroup
            val progressView = rootView.findViewById<ViewGroup>(R.id.clProgressRoot)
            progressView?.let {
                rootView.removeView(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates layout_progress_bar, tags its root with progressId, sets the title into tvProgress
     * and adds it to the decor view. The removal step finds the old overlay only if the inflated
     * root carries the id clProgressRoot. No code here reads the tag.
     */
    fun showProgress(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) {
        try {
            val targetActivity = activity ?: ActivityUtils.getTopActivity() ?: return
            val rootView = targetActivity.window.decorView as ViewGroup
            // Only one progress overlay is shown at a time
            val existingView = rootView.findViewById<ViewGroup>(R.id.clProgressRoot)
            existingView?.let {
                rootView.removeView(it)
            }
            val progressView =
                LayoutInflater.from(targetActivity).inflate(R.layout.layout_progress_bar, null)
            progressView.setTag(progressId)
            progressView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvProgress).text = title
            rootView.addView(progressView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the activity to SdkCore. onResult ignores its value, and only onConfirm finishes every
     * activity and then starts MyLauncherActivity from the passed activity.
     */
    fun restartToLauncher(activity: Activity) {
        SdkCore.bindActivity(activity, object : ConfirmCallback {
            override fun onResult(result: Int) {
            }

            override fun onConfirm() {
                ActivityUtils.finishAllActivities()
                activity.let {
                    val intent = Intent(it, MyLauncherActivity::class.java)
                    it.startActivity(intent)
                }
            }

        })
    }

    /**
     * On success it parses DeviceInfo, copies device-level flags onto its user info with defaults,
     * saves the result, posts an event and a sticky state event, then reports 1. A null response
     * or null user info saves and posts nothing and reports 0.
     */
    fun fetchDeviceUserInfo(callback: ResultCallback? = null) {
        val messageSender = MessageSender()
        messageSender.sendEmptyRequest(object : Protocol.JsonCallback {
            override fun onFailure(`object`: JSONObject?) {
                callback?.onResult(0)
            }

            override fun onSuccess(`object`: JSONObject?) {
                val deviceInfo: DeviceInfo? = if (`object` == null) {
                    null
                } else {
                    GsonUtils.fromJson(
                        `object`.optString(StringDecoder.decode("UFBAWA==")),
                        DeviceInfo::class.java
                    )
                }

                val userInfo = deviceInfo?.userInfo
                // This stands in place of an else branch: the let below runs only for non-null
                // user info, so each success reports exactly one result.
                if (userInfo == null) callback?.onResult(0)
                userInfo?.let {
                    it.vipDoc = deviceInfo?.vipDoc ?: ""
                    it.popVipWindows = deviceInfo?.popVipWindows ?: 0
                    // This default of 1 matches the default isQqWxSkinB uses when no info is
                    // stored, so both paths read as skin B.
                    it.qqWxSkinAB = deviceInfo?.qqWxSkinAB ?: 1
                    it.firstStartAdPositionAB = deviceInfo?.firstStartAdPositionAB ?: 0
                    it.isPopAdForSlideHomeList = deviceInfo?.isPopAdForSlideHomeList ?: 0
                    // Receives whatever taskAB the response held, including null, before the user
                    // info is saved.
                    TaskAbStore.setTaskAb(deviceInfo?.taskAB)

                    // Saving before posting means subscribers that call getUserInfo or the VIP
                    // checks already see the new values.
                    saveUserInfo(it)

                    val event = UserInfoEvent2().apply {
                        setUserInfo(it)
                        setVipDoc(deviceInfo?.vipDoc ?: "")
                    }

                    EventBus.getDefault().post(event)
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // latest vip state.
                    EventBus.getDefault().postSticky(UserStateEvent(StringDecoder.decode(""), it.vip))
                    callback?.onResult(1)
                }
            }
        })
    }

    /**
     * Parses on every call with no in-memory cache; an empty or absent stored string gives null.
     */
    fun getUserInfo(): DevicesUserInfo? {
        val json = SPUtils.getInstance().getString(StringDecoder.decode(""))
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            GsonUtils.fromJson(json, DevicesUserInfo::class.java)
        }
    }

    /**
     * Replaces the stored JSON as a whole, and getUserInfo and every check built on it read this
     * copy.
     */
    fun saveUserInfo(info: DevicesUserInfo) {
        val json = GsonUtils.toJson(info)
        SPUtils.getInstance().put(StringDecoder.decode(""), json)
    }

    fun hasCachedUser(): Boolean = cachedUser != null

    /**
     * Checks memory first. Otherwise it parses the stored profile and keeps it, so later calls
     * skip preferences; it returns null and leaves cachedUser null when nothing is stored.
     */
    fun loadCachedUser(): Profile? {
        cachedUser?.let { return it }

        val json = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(json)) {
            cachedUser = GsonUtils.fromJson(json, Profile::class.java)
            return cachedUser
        }
        return null
    }

    /**
     * Sets prefKey, the preference key that isFlagSaved and markFlagSaved use, so those two act on
     * whichever key was set last.
     */
    fun setChannelName(name: String) {
        prefKey = name
    }

    fun getChannelName(): String = prefKey

    fun isAgreedPrivacy(): Boolean = privacyAgreed

    /**
     * Returns false until markFlagSaved has stored true under the current prefKey.
     */
    fun isFlagSaved(): Boolean = SPUtils.getInstance().getBoolean(prefKey, false)

    fun markFlagSaved() {
        SPUtils.getInstance().put(prefKey, true)
    }

    /**
     * True when AbTestHelper's group for expected equals the decoded constant; matchesAbTest makes
     * the same comparison.
     */
    fun matchesAbGroup(expected: Int): Boolean = StringDecoder.decode("") == AbTestHelper.getGroup(expected)

    fun matchesAbTest(expected: Int): Boolean = StringDecoder.decode("") == AbTestHelper.getGroup(expected)

    /**
     * Returns the object itself, so Java callers can write AppUserState.getInstance().
     */
    @JvmStatic
    val instance: AppUserState
        get() = this

    /**
     * These computed properties re-run their getters on every access. JvmName keeps their Java
     * getters from clashing with the functions of the same name, such as getSex.
     */
    val sex: Int @JvmName("sexValue") get() = getSex()
    val firstDayFlag: Int @JvmName("firstDayFlagValue") get() = getFirstDayFlag()
    val sourceTag: String @JvmName("sourceTagValue") get() = getSourceTag()
    val regionTag: String @JvmName("regionTagValue") get() = getRegionTag()
    val launchCount: Int @JvmName("launchCountValue") get() = getLaunchCount()

    fun isVip(): Boolean = isAnyVip()

    fun isLogged(): Boolean = hasCachedUser()

    fun isNatureTheme(): Boolean = shouldUseNaturalStyle()

    /**
     * Delegates entirely to AdManager, and no state here affects the result.
     */
    fun canWatchAd(): Boolean = AdManager.canShowAd()

    /** Keeps the signed-in account. */
    fun saveUserProfile(profile: Profile) {
        // Writes to memory and to preferences together, so loadCachedUser returns this profile
        // even after a restart.
        cachedUser = profile
        SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(profile))
    }

    /** Signs the account out (null) or in. */
    fun setUserInfo(profile: Profile?) {
        // Changes memory only. Passing null leaves the stored copy in place, so the next
        // loadCachedUser call restores it from preferences.
        cachedUser = profile
    }

    // The progress overlay under its callers' other names
    fun showLoading(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) =
        showProgress(title, progressId, activity)

    fun showProgressView(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) =
        showProgress(title, progressId, activity)

    fun addProgressView(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) =
        showProgress(title, progressId, activity)

    fun getToken(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) =
        showProgress(title, progressId, activity)

    fun checkUser(title: String = StringDecoder.decode(""), progressId: Int = 0, activity: Activity? = null) =
        showProgress(title, progressId, activity)

    /**
     * These pass no activity, so the overlay always goes on the top activity.
     */
    fun recordEvent(title: String, progressId: Int) = showProgress(title, progressId)
    fun reportEvent(title: String, progressId: Int) = showProgress(title, progressId)
    fun trackEvent(title: String, progressId: Int = 0) = showProgress(title, progressId)
    fun recordAction(title: String, progressId: Int) = showProgress(title, progressId)

    /**
     * hideLoading and dismissProgress pass on an optional activity; the rest below always act on
     * the top activity.
     */
    fun hideLoading(activity: Activity? = null) = removeProgressView(activity)
    fun dismissProgress(activity: Activity? = null) = removeProgressView(activity)
    fun reportError() = removeProgressView()
    fun reportAd() = removeProgressView()
    fun incrementAdFrequency() = removeProgressView()
    fun recordFailure() = removeProgressView()
    fun resetCachedUser() = removeProgressView()
    fun cachedUser() = removeProgressView()

    // The user info from the server under its callers' other names
    fun refreshUserInfo() = fetchDeviceUserInfo()
    /**
     * These call fetchDeviceUserInfo without a callback, so the only sign of completion is the
     * EventBus events it posts.
     */
    fun loadUserInfo() = fetchDeviceUserInfo()
    fun fetchUserInfo() = fetchDeviceUserInfo()
    fun refreshCachedUser() = fetchDeviceUserInfo()
    fun bodyType() = fetchDeviceUserInfo()
}
