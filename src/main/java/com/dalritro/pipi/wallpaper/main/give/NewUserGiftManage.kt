/*
 * Keeps a singleton manager for a new-user gift feature: it caches gift and user data from the
 * server, binds a floating entry view, and opens the gift, reward and double-reward popups. It
 * also runs rewarded ads and reports their result through a callback. Whether the gift has been
 * shown is stored in SPUtils under giftShownFlagKey, and that flag decides between opening the
 * dialog and leaving only the float view. attachEntryView has to run before attachScrollListener,
 * because the listener is added only while floatView is set. Scrolling calls showFloatViewIfShown,
 * and a stop schedules onDelayedIdle.
 */
package com.dalritro.pipi.wallpaper.main.give

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.bean.GiftUserInfo
import com.dalritro.pipi.wallpaper.main.give.bean.NewUserGiftBean
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserDoubleRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.RewardType
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdPreloader
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.CustomToast
import unnamed.EventTracker3
import unnamed.FloatAnimator
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder

/**
 * The suppression is needed because this object holds a View in floatView; hideFloatView drops
 * that reference.
 */
@SuppressLint("StaticFieldLeak")
object NewUserGiftManage : RecyclerView.OnScrollListener() {
    /**
     * Preference key for the persisted boolean that isGiftShown reads and markGiftShown sets to
     * true.
     */
    private val giftShownFlagKey = StringDecoder.decode("")
    private var floatView: View? = null
    /**
     * Bound to the looper of the thread that first touches this object, so that thread must have a
     * Looper or the !! throws; it carries the delayed idle callback from onScrollStateChanged.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)
    /**
     * Time of the last successful fetch; 0 until one succeeds, which makes the first age check
     * pass.
     */
    private var lastFetchTime: Long = 0
    private var giftUserInfo: GiftUserInfo? = null
    private var giftBean:NewUserGiftBean? = null


    fun refreshGiftInfo() {
        // Refetch only when nothing is cached or the cache is older than 10 seconds
        if (giftUserInfo == null || System.currentTimeMillis() - lastFetchTime > 1000 * 10) {
            // The request is asynchronous, so readers such as getActivityUserCount return their
            // fallbacks until onSuccess stores data. For example, a fetch succeeds at t=0, a call
            // at t=5000 ms is skipped, and a call at t=12000 ms fetches again.
            MessageSender().sendGiftRequest(
                object :Protocol.JsonCallback {
                    override fun onSuccess(response: JSONObject?) {
                        lastFetchTime = System.currentTimeMillis()
                        // A null response resets the cache to null, so the next refresh fetches
                        // again regardless of lastFetchTime.
                        giftUserInfo = if (response == null) {
                            null
                        }else{
                            GsonUtils.fromJson(
                                response.optString(StringDecoder.decode("UFBAWA==")),
                                GiftUserInfo::class.java
                            )
                        }
                    }

                    override fun onFailure(errorResponse: JSONObject?) {

                    }
                }
            )
        }
    }

    fun attachEntryView(view: View) {
        // A null innerAdConfig does not block here, because null == 0 is false; only an explicit 0
        // disables the feature.
        if(AppUserState.hasMonthlyVip() || !AdManager.canShowAd() || AdManager.innerAdConfig?.showNewUserGift == 0){
            return
        }
        floatView = view
        bindFloatView()
        // The first time, the dialog opens on the top activity; once the flag is set, only
        // onDelayedIdle is called.
        if(isGiftShown()){
            onDelayedIdle()
        }else{
            showNewUserGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.NewUserHome)
        }
    }

    /**
     * The whole view opens the gift dialog, while the close icon hides the view and releases it.
     */
    private fun bindFloatView() {
        floatView?.findViewById<TextView>(R.id.freeRewardsText)?.text = StringDecoder.decode("")
        floatView?.findViewById<ImageView>(R.id.videoImageView)?.setBackgroundResource(R.mipmap.ic_give_free_chance_vip_steer)
        floatView?.findViewById<ImageView>(R.id.freeRewardsClose)?.setOnClickListener { onCloseClicked(it) }
        floatView?.setOnClickListener { onFloatClicked(it) }
    }

    /**
     * Sends a status message with two fields and replaces giftBean with the parsed payload; a null
     * response clears it, which makes getRemainingNum return -1 and isTaskFinished false.
     */
    private fun requestNewUserGift() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), 0)
        MessageSender().sendStatus(jsonObject, object : Protocol.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                giftBean = if (response == null) null else GsonUtils.fromJson(
                    response.optString(StringDecoder.decode("UFBAWA==")),
                    NewUserGiftBean::class.java
                )
                AppUserState.bodyType()
            }

            override fun onFailure(errorResponse: JSONObject?) {
            }

        })
    }

    /**
     * The click is tracked before the dialog opens, with FloatView as its trigger source.
     */
    private fun onFloatClicked(v: View?) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        showNewUserGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.FloatView)
    }

    private fun onCloseClicked(v: View?) {
        postHideFloatView()
    }

    private fun isTaskFinished(): Boolean {
        // Only status 2 counts as finished; any other value, or a missing bean, gives false.
        return giftBean?.taskStatus == 2
    }

    fun getActivityUserCount():Int{
        // 5600 is returned until a fetch has filled giftUserInfo or when the field is null.
        return giftUserInfo?.activityUserCount?:5600
    }

    fun getActivityUserList():ArrayList<UserInfo>{
        return giftUserInfo?.activityUserList?:ArrayList()
    }

    /**
     * Unlike shouldShowGift, this ignores the shown flag. It is true only when exactly one
     * wallpaper is counted under AllWallpaper, so a count of 0 or 2 gives false.
     */
    fun isWallpaperRewardAvailable(): Boolean {
        return if (AppUserState.hasMonthlyVip() || !AdManager.canShowAd()){
            false
        }else if (AdManager.innerAdConfig?.showNewUserGift == 0){
            false
        }else{
            WallPaperModuleHelper.getWallpaperCount(WallpaperEnumType.AllWallpaper)==1
        }
    }

    fun getRemainingNum():Int{
        // For example, needNum 3 and completeNum 1 give 2; with no bean the result is -1.
        return giftBean?.let {
            it.needNum-it.completeNum
        }?:-1
    }

    private fun animateFloatView() {
        FloatAnimator.animateHide(
            floatView!!, 200
        )
    }

    /**
     * Defaults to false, so a fresh install counts as not yet shown.
     */
    fun isGiftShown() = SPUtils.getInstance().getBoolean(giftShownFlagKey, false)

    fun markGiftShown() {
        SPUtils.getInstance().put(giftShownFlagKey, true)
    }

    fun showNewUserGiftDialog(
        activity: Activity,
        triggerSource: TriggerSource,
        closeCallBack: () -> Unit = {}
    ) {
        // Back press and outside touches are disabled, so the dialog closes only through its own
        // controls, and closeCallBack runs when the dialog invokes its lambda.
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            NewUserGiftDialog(activity, triggerSource) { closeCallBack.invoke() }
        ).show()
    }

    fun showRewardDialog(activity: Activity, type:RewardType){
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            NewUserRewardDialog(activity,type)
        ).show()
    }

    fun showDoubleRewardDialog(activity: Activity){
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            NewUserDoubleRewardDialog(activity)
        ).show()
    }

    fun showFloatViewIfShown() {
        // Does nothing until the gift has been shown; the post defers the hide animation to the
        // view's message queue.
        if (!isGiftShown()) return
        floatView?.post {
            animateFloatView()
        }
    }

    fun postHideFloatView() {
        floatView?.post {
            hideFloatView()
        }
    }

    private fun hideFloatView() {
        // Clearing the reference makes later float-view calls no-ops and stops
        // attachScrollListener from registering again.
        floatView?.visibility = View.GONE
        floatView = null
    }

    fun shouldShowGift(): Boolean {
        return if(AppUserState.hasMonthlyVip() || !AdManager.canShowAd() || AdManager.innerAdConfig?.showNewUserGift == 0){
            false
        }else{
            !isGiftShown()
        }
    }

    fun onDelayedIdle() {
    }

    fun attachScrollListener(view: RecyclerView) {
        // A listener registered earlier stays on the RecyclerView after the view is hidden.
        if (floatView == null) return
        view.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Stopping schedules onDelayedIdle after 1500 ms. Any other state clears every pending
        // callback on mainHandler, so a stop followed by scrolling 1000 ms later cancels the idle
        // call.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mainHandler.postDelayed({ onDelayedIdle() }, 1500L)
        } else {
            showFloatViewIfShown()
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    fun showRewardAd(
        activity: Activity,
        adId: String,
        adDes: String,
        loadingView:View?=null,
        isCompleteTask: Boolean = false,
        callBack: (Boolean) -> Unit
    ) {
        // The loading view stays visible until the ad either fails or shows.
        loadingView?.visibility = View.VISIBLE
        AdSlot3.AdSlotBuilder(adId, adDes, AdType.MOTIVATIONAL)
            .withSkipCheck()
            .withContainer(AdContainer())
            .withListener(object : AdListener() {
                // One flag per ad request. It is set when the ad shows or finishes, so closing an
                // ad that has shown still triggers the callback.
                private var isRewarded = false

                override fun onAdLoaded(ad: AdSlot3) {
                }

                override fun onAdFailed(ad: AdSlot3) {
                    loadingView?.visibility = View.GONE
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun onAdShowed(ad: AdSlot3) {
                    // In the special promotion channel, two more ads are shown on the top activity
                    // and a third is preloaded.
                    if(AdManager.isSpecialChannelPromotion()){
                        val topActivity = ActivityUtils.getTopActivity()
                        AdSlot3.AdSlotBuilder(AdTag.AD_22020).withAutoShow().withSkipCheck().build()
                            .show(topActivity)
                        AdPreloader
                            .preload(topActivity, AdTag.AD_11006)
                        AdSlot3.AdSlotBuilder(AdTag.AD_20004).withAutoShow().withSkipCheck().build()
                            .show(topActivity)
                    }
                    EventTracker3
                        .track(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                pageName = StringDecoder.decode(""),
                                botContentId = adDes,
                                actionObjType = StringDecoder.decode("")
                            )
                        )
                    loadingView?.visibility = View.GONE
                    isRewarded = true
                    CustomToast(activity,R.layout.toast_customize_ui_layout).show()
                    // Only task-completing ads report status to the server, which refreshes
                    // giftBean asynchronously.
                    if(isCompleteTask){
                        requestNewUserGift()
                    }
                }

                override fun onAdFinished(ad: AdSlot3) {
                    isRewarded = true
                }

                override fun onAdClosed(ad: AdSlot3) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.copy(
                            StringDecoder.decode(""),
                            adDes,
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // The callback receives isTaskFinished as computed from whatever giftBean
                    // holds when the ad closes; a failed ad never calls back.
                    if (isRewarded) callBack.invoke(isTaskFinished())
                }
            })
            .build().show(activity)
    }
}
