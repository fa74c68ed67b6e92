/*
 * A VIP purchase page shown at app launch, where the user picks a product in VipProductView and
 * pays, or closes the page and goes on to MainActivity. Tapping to open VIP tracks an event and
 * may ask the user to log in first; startPay then builds a PayArg and hands it to PayManager. Back
 * presses, including the close icon, go through backSceneHelper. Its CLOSE scene shows an AD_11003
 * ad before leaving. Its PAY_SUCCESSFUL scene dismisses dialogs, waits a second, then presses back
 * again. The launched and exiting flags keep MainActivity and the exit flow from running twice.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import com.lxj.xpopup.XPopup
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.PayArg
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.ActivityCallbacks
import unnamed.BackSceneHelper
import unnamed.Callback5
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.StringDecoder

class GrantVipForLaunchAct : BaseVipActivity() , ActivityCallbacks {
    /**
     * Set by startMainOnce, so MainActivity is started at most once, even when both the Alipay
     * success listener and the ad callback reach it.
     */
    private var launched = false
    /**
     * Set by reportAndExit; once true, onBackPressed returns at once and reportAndExit returns
     * early, so the close flow runs only once.
     */
    private var exiting = false
    /**
     * Filled only by findView and emptied only by clearViewCache; ids whose lookup returned null
     * are not stored and are looked up again.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    // 返回场景管理器
    var backSceneHelper: BackSceneHelper = BackSceneHelper(this)
    /**
     * Gets eventHelper and its success listener in initData and is released in onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this)


    companion object {
        // eventHelper is stored on BaseVipActivity before the activity starts, so the new instance
        // reads it from there; each call to start replaces the stored value.
        fun start(context: Context, eventHelper: EventHelper) {
            BaseVipActivity.eventHelper = eventHelper
            context.startActivity(Intent(context, GrantVipForLaunchAct::class.java))
        }
    }


    override fun getLayoutId(): Int {return R.layout.activity_vip_for_launch}
    override fun initView() {
        super.initView()
        (findView(R.id.vipProductView) as VipProductView).setScene(VipProductView.Scene.LAUNCH_VIP)
    }

    override fun initEvent() {
        super.initEvent()
        (findView(R.id.imgClose) as ImageView).setOnClickListener {
            onBackPressed()
        }

        (findView(R.id.vipProductView) as VipProductView).setOpenVipCallback {
            // The click is recorded with backSceneHelper before tracking, login or payment begins.
            backSceneHelper.markClicked()

            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    it.showGoodsName.toString(),
                    payCode = (findView(R.id.vipProductView) as VipProductView).payType.code,
                    fromPage = eventHelper?.fromPage ?: ""
                )
            )

            // Login is asked for only when the session is initialized and no user is cached;
            // otherwise payment starts at once. After a successful login, the same product is paid
            // for.
            if (AppSessionManager.isInitialized() && !AppUserState.hasCachedUser()) {
                XPopup.Builder(this@GrantVipForLaunchAct)
                    .dismissOnTouchOutside(false)// 点击空白不关闭
                    .asCustom(LoginDialog(this@GrantVipForLaunchAct).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                        override fun onLoginSuccess() {
                            startPay(it)
                        }
                    }))
                    .show()
            } else {
                startPay(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Loads an AD_11003 slot with no listener; showLaunchAd later builds a new slot for the
        // same tag that has a listener.
        showAd11003()
        aliPayHelper.setEventHelper(eventHelper)
        aliPayHelper.setOnPaySuccessListener {
            // On Alipay success, the base class back behaviour runs directly, skipping this
            // class's onBackPressed and its back-scene handling, and then MainActivity opens.
            super.onBackPressed()
            startMainOnce()
        }
    }


    private fun startPay(bean: VipProductBean) {
        val vipProductView = findView(R.id.vipProductView) as VipProductView
        val type = vipProductView.payType
        Tag.log(StringDecoder.decode("") + type.des)
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bean.showGoodsName.toString(),
                payCode = type.code,
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
        // Only subscription products are handed to aliPayHelper.
        if (PayManager.isSubscription(bean)) {
            aliPayHelper.setProduct(bean)
        }
        val payArg = PayArg(this, bean)
        // A successful payment goes through dismissAndFinish; a failure does nothing, so the user
        // stays on this page.
        payArg.callback = object : Callback5<Int, Int> {
            override fun onSuccess(data: Int) {
                dismissAndFinish(0)
            }
            override fun onFailure(data: Int) {

            }
        }
        payArg.payType = type
        // eventHelper is read once into a local, so the pay mode and PayArg use the same
        // reference; if it is null, both are left null.
        val helper = eventHelper
        helper?.payMode = type
        payArg.helper = helper
        payArg.aliPayHelper = aliPayHelper
        // The agreement checkbox lives inside VipProductView, so it is found through that view's
        // own cache.
        payArg.agreeBox = ((findView(R.id.vipProductView) as VipProductView).findCachedView(R.id.cbAgree) as CheckBox)
        PayManager.pay(payArg)
    }


    // 展示开屏广告，广告结束或失败后执行回调
    fun showLaunchAd(callback: () -> Unit) {
        AppUserState.showProgress(StringDecoder.decode(""), activity = this@GrantVipForLaunchAct)
        AdSlot3.AdSlotBuilder(AdTag.AD_11003)
            .withListener(object : AdListener() {
                override fun onAdClosed(qa: AdSlot3) {
                    hideProgress()
                    callback()
                }

                override fun onAdFailed(qa: AdSlot3) {
                    hideProgress()
                    callback()
                }

                override fun onAdFinished(qa: AdSlot3) {
                    hideProgress()
                    callback()
                }

                override fun onAdShowed(qa: AdSlot3) {
                    hideProgress()
                }

                override fun onAdShowFailed(qa: AdSlot3) {
                    hideProgress()
                    callback()
                }

                // The loaded ad is drawn into flLaunch4Ad, and its parent llLaunchAd is made
                // visible; if llLaunchAd is not found, only that step is skipped.
                override fun onAdLoaded(qa: AdSlot3) {
                    val pi = AdContainer()
                    pi.setContainer(findView(R.id.flLaunch4Ad) as FrameLayout)
                    (findView(R.id.llLaunchAd) as LinearLayout?)
                        ?.setVisibility(View.VISIBLE)
                    qa.showWithContainer(
                        this@GrantVipForLaunchAct,
                        pi
                    )
                }
            }).build().load(this)
    }

    private fun showProgressThenNav() {
        AppUserState.showProgress(StringDecoder.decode(""), activity = this@GrantVipForLaunchAct)
        // After 1000 ms on the main thread, the progress view is removed and the back press is run
        // again through backSceneHelper.
        Handler(Looper.getMainLooper()).postDelayed({
            AppUserState.removeProgressView(this@GrantVipForLaunchAct)
            onBackPressed()
        }, 1000)
    }


    /**
     * The first action of the retain dialog does nothing; the second starts payment with the
     * product the dialog passes back.
     */
    private fun showRetainDialog(bean: VipProductBean) {
        XPopup.Builder(this)
            .asCustom(
                RetainVipDialog(
                    this,
                    bean,
                    {},
                    {
                        startPay(it)
                    }
                )
            )
            .show()
    }


    private fun hideProgress() {
        AppUserState.removeProgressView(this@GrantVipForLaunchAct)
    }

    private fun startMainOnce() {
        if (launched) return
        launched = true
        Intent(this, MainActivity::class.java).let { startActivity(it) }
    }

    private fun showAd11003() {
        AdSlot3.AdSlotBuilder(AdTag.AD_11003).build()
            .load(this)
    }


    /**
     * Every dialog from DialogManager and the popup held weakly by WallPaperModuleHelper are
     * closed first, so nothing sits over the page while the delayed back press runs.
     */
    override fun dismissAndFinish(code: Int) {
        DialogManager.dismissAll()
        WallPaperModuleHelper.popupView?.get()?.dismiss()
        showProgressThenNav()
    }

    private fun reportAndExit() {
        if (exiting) return
        exiting = true

        val fromPage = eventHelper?.fromPage ?: ""

        // Tracked before the ad loads, so the close event is sent even if the ad never calls back.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage
            )
        )

        // Once the ad ends or fails, the activity finishes through the base back behaviour and
        // MainActivity starts once; any exception is printed and swallowed.
        showLaunchAd {
            try {
                super.onBackPressed()
                startMainOnce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        if (exiting) return
        // Scenes other than CLOSE and PAY_SUCCESSFUL cause no action here.
        backSceneHelper.handleBack(eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> {
                    reportAndExit()
                }
                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    dismissAndFinish(0)
                }
                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this page from another activity also tracks the
        // event.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        (findView(R.id.vipProductView) as VipProductView?)?.release()
        aliPayHelper.release()
    }

    override fun findView(id: Int): View? {
        // A cached view is returned as is; on a miss, findViewById runs and a non-null result is
        // stored for later calls.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

}
