package com.dalritro.pipi.wallpaper.vip

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.JobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LoadingDialog
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.pay.dialog.PayFailedDetainDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeSetDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.Detain4GetFreeChanceDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayConfirmDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayDialog
import com.google.gson.JsonSyntaxException
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import unnamed.AppConfig
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.PayArg
import unnamed.PayDialogListener
import unnamed.Profile
import unnamed.VipLauncher

/**
 * The VIP and pay jobs. The billing stand-ins answer unpaid: nothing here becomes VIP or paid unless the test
 * itself says so (server.setPaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipJobsTest : JobsTest() {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The VIP page that VipLauncher opens from a page, for [helper]'s item. */
    private fun launchVipPage(helper: EventHelper = EventHelper()): Intent {
        val from = Robolectric.buildActivity(Host::class.java).setup().get()
        VipLauncher.launchVipPage(from, helper)
        return shadowOf(from).nextStartedActivity
    }

    /** Natural mode's VIP page (NatureGrantVipAct), once its products are listed. */
    private fun openVipPage(): NatureGrantVipAct {
        val intent = launchVipPage()
        assertEquals(NatureGrantVipAct::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NatureGrantVipAct::class.java, intent).setup().get()
        waitUntil("the products") { (page.findViewById<RecyclerView>(R.id.listVip).adapter?.itemCount ?: 0) > 0 }
        return page
    }

    /** The session as the launcher asks for it (AppSessionManager), answered successful or not. */
    private fun startSession(success: Boolean) {
        server.setSession(success)
        AppConfig.application = app
        AppSessionManager.initializeWithCallback()
        waitUntil("the session") { AppSessionManager.isInitialized() == success }
    }

    @Test
    fun aDebugBuildLogsTheSessionWithoutItsTokenOrKey() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE // a debug build logs
        startSession(true)
        waitUntil("the session's token") { AppConfig.token == "local-token" }
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.toString(), logs.none { it.contains("local-token") || it.contains("local-session") })
    }

    @Test
    fun payingAsksForTheLoginFirst() {
        AppUserState.setUserInfo(null)
        val page = openVipPage()
        page.findViewById<View>(R.id.tvVipGrant).performClick()
        idle()
        assertNotNull(popup(page, LoginDialog::class.java))
        assertNull(popup(page, PayFailedDialog::class.java))
    }

    @Test
    fun aPurchaseStaysUnpaidAndOffersARetry() {
        val page = openVipPage()
        AppUserState.saveUserProfile(Profile())
        page.findViewById<View>(R.id.llWxPay).performClick()
        page.findViewById<View>(R.id.tvVipGrant).performClick()
        // The chat app's pay request stops at its hidden app id (and no chat app here): the payment fails
        waitUntil("the failed payment") { popup(page, PayFailedDialog::class.java) != null }
        assertEquals(1, server.received("pay").size)
        assertFalse(AppUserState.isVip())
    }

    @Test
    fun launchVipPageListsTheProductsUpToTheirHiddenColours() {
        val launcher = Robolectric.buildActivity(Host::class.java).setup().get()
        GrantVipForLaunchAct.start(launcher, EventHelper())
        val page = Robolectric.buildActivity(GrantVipForLaunchAct::class.java, shadowOf(launcher).nextStartedActivity)
        val stop = stopOfOpening(page, "the products' hidden colours")
        assertTrue(stop.toString(), stop.stackTrace.any { it.className.endsWith("VipProductAdapter") })
        assertTrue(server.received("sendPayloadF").isNotEmpty())
    }

    @Test
    fun theDetainOffersCountdownHidesItsLabelAtItsEnd() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        val detain = PayFailedDetainDialog(PayArg(page, VipProductBean()), object : PayDialogListener {
            override fun onConfirm() {}
            override fun close() {}
        }).apply { count = 2 } // its last two seconds
        XPopup.Builder(page).asCustom(detain).show()
        idle()
        val info = detain.findViewById<View>(R.id.tvInfo) // the row below the countdown's label
        val below = info.top
        waitUntil("the label hidden and its room given up") { info.top < below }
    }

    @Test
    fun aRewardedAdThatFailsToLoadTakesTheFreeChancesSpinnerAway() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        val detain = Detain4GetFreeChanceDialog(page, EventHelper(), null)
        XPopup.Builder(page).asCustom(detain).show()
        idle()
        server.stop() // the rewarded ad's config can't be had
        detain.findViewById<View>(R.id.llUnlock).performClick()
        assertNotNull(popup(page, LoadingDialog::class.java))
        waitUntil("the spinner gone") { popup(page, LoadingDialog::class.java) == null }
    }

    @Test
    fun aSignedOrderIsCheckedUntilTheServerKnowsItSigned() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        PayManager.startSubscription(PayArg(page, VipProductBean().apply { showGoodsId = "g1" }))
        // Signing stops where InnerBuyService asks for the Alipay app by its hidden package name; the check runs
        // from the order that a signing keeps for the next launch
        assertFalse(PayManager.pendingPay)
        SPUtils.getInstance().put("pay_pending_order", "order-1")
        PayManager.checkPayStatus()
        waitUntil("the first check") { server.received("dispatchPayloadE").size == 1 }
        Thread.sleep(300)
        idle()
        server.setPaid(true)
        PayManager.checkPayStatus()
        waitUntil("the second check") { server.received("dispatchPayloadE").size == 2 }
        waitUntil("the signed answer") { SPUtils.getInstance().getString("pay_pending_order").isEmpty() }
        assertEquals(server.received("dispatchPayloadE")[0], server.received("dispatchPayloadE")[1])
        PayManager.checkPayStatus()
        idle()
        assertEquals(2, server.received("dispatchPayloadE").size)
    }

    @Test
    fun aVipThemeBoughtAloneStaysUnpaidUntilTheServerKnowsItPaid() {
        PayManager.initInfo()
        waitUntil("the single products") { PayManager.themePurchase != null }
        val intent = Intent(app, ThemeDetailAct::class.java).putExtra(ThemeDetailAct.fromPageKey, "702")
        val controller = Robolectric.buildActivity(ThemeDetailAct::class.java, intent)
        val stop = stopOfOpening(controller, "the theme detail's hidden colours")
        assertTrue(stop.toString(), stop.stackTrace.any { it.className.endsWith("ThemeBgView") })
        val detail = controller.get()
        detail.findViewById<View>(R.id.tvInstallTheme).performClick()
        idle()
        popup(detail, SinglePayDialog::class.java)!!.findViewById<View>(R.id.llSinglePay).performClick()
        idle()
        popup(detail, SinglePayConfirmDialog::class.java)!!.findViewById<View>(R.id.llPay).performClick()
        waitUntil("the failed payment") { popup(detail, PayFailedDialog::class.java) != null }
        // The order names the theme it buys; once paid, the unlock list the app syncs at its start holds it, and the
        // theme goes on to its set dialog instead of the offer
        assertTrue(server.received("pay").single().toString().contains("\"702\""))
        server.setPaid(true)
        PayManager.initInfo()
        // the app's unlocks, kept for the process: cleared for the other tests
        val unlocks = FreeVipHelper::class.java.getDeclaredField("unlockMap")
            .apply { isAccessible = true }.get(FreeVipHelper) as MutableMap<*, *>
        try {
            waitUntil("the unlock list") { unlocks.isNotEmpty() }
            detail.findViewById<View>(R.id.tvInstallTheme).performClick()
            waitUntil("the set dialog") { popup(detail, ThemeSetDialog::class.java) != null }
        } finally {
            unlocks.clear()
        }
        PayManager.themePurchase = null
        PayManager.wallpaperPurchase = null
    }

    @Test
    fun leavingTheVipOfferForAnItemOffersItsRewardedAds() {
        AppUserState.fetchDeviceUserInfo() // as at launch, which caches the user info under its hidden key
        waitUntil("the user info") { AppUserState.getUserInfo() != null }
        startSession(false) // the server's session unsuccessful: outside natural mode VipLauncher opens GrantVipAct
        val intent = try {
            launchVipPage(EventHelper().apply { bean = WallPaperBean().apply { id = 41 }; actionType = 0 })
        } finally {
            startSession(true) // nothing on the page's way back reads the session
        }
        assertEquals(GrantVipAct::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(GrantVipAct::class.java, intent)
        val stop = stopOfOpening(controller, "the products' hidden colours")
        assertTrue(stop.toString(), stop.stackTrace.any { it.className.endsWith("VipProductAdapter") })
        // Leaving offers the item's rewarded ads (BackSceneHelper); the offer stops reading the item's watched-ad count
        // under the hidden key, which holds the cached user info
        val leave = runCatching { controller.get().findViewById<View>(R.id.imgClose).performClick() }.exceptionOrNull()!!
        assertTrue(leave.toString(), leave is JsonSyntaxException && leave.stackTrace.any { it.className.endsWith("Detain4GetFreeChanceDialog") })
        assertNotNull(popup(controller.get(), Detain4GetFreeChanceDialog::class.java))
    }
}
