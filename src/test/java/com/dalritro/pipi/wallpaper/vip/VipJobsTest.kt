package com.dalritro.pipi.wallpaper.vip

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.JobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeSetDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.Detain4GetFreeChanceDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayConfirmDialog
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayDialog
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
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.PayArg
import unnamed.Profile

/**
 * Part G's VIP and pay jobs. The billing stand-ins answer unpaid: nothing here becomes VIP or paid unless the test
 * itself says so (server.setPaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipJobsTest : JobsTest() {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The VIP dialog as the detail page shows it, once its products are listed. */
    private fun openVipDialog(helper: EventHelper? = null, callback: Callback5<Int, Int>? = null): Pair<Host, OpenVipDialog> {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = OpenVipDialog(page, callback, helper)
        dialog.show()
        waitUntil("the products") { (dialog.findViewById<RecyclerView>(R.id.listVip)?.adapter?.itemCount ?: 0) > 0 }
        return page to dialog
    }

    @Test
    fun payingAsksForTheLoginFirst() {
        AppUserState.setUserInfo(null)
        val (page, _) = openVipDialog()
        page.findViewById<View>(R.id.tvGrantVip).performClick()
        idle()
        assertNotNull(popup(page, LoginDialog::class.java))
        assertNull(popup(page, PayFailedDialog::class.java))
    }

    @Test
    fun aPurchaseStaysUnpaidAndOffersARetry() {
        val (page, _) = openVipDialog()
        AppUserState.saveUserProfile(Profile())
        page.findViewById<View>(R.id.llWxPay).performClick()
        page.findViewById<View>(R.id.tvGrantVip).performClick()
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
        idle()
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
        val item = WallPaperBean().apply { id = 41 }
        val (page, dialog) = openVipDialog(EventHelper().apply { bean = item; actionType = 0 })
        // The detain dialog shows, and stops reading the item's watched-ad count under the hidden key, which holds the
        // first-pay countdown's flag
        val stop = runCatching { dialog.findViewById<View>(R.id.imgClose).performClick() }.exceptionOrNull()!!
        assertTrue(stop.toString(), stop is ClassCastException && stop.stackTrace.any { it.className.endsWith("Detain4GetFreeChanceDialog") })
        assertNotNull(popup(page, Detain4GetFreeChanceDialog::class.java))
    }
}
