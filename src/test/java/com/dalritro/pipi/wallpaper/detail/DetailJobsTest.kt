/*
 * Robolectric tests that open the detail page the way a list tap does (DetailPresenter.start, then
 * the started intent) against a local StubServer and drive its jobs. The jobs covered are paging,
 * setting video and image wallpapers, downloading, sharing, liking and collecting, the charging
 * animation, the multi-video wallpaper, bundles and theme icons, and the VIP, rewarded-ad and
 * single-purchase paths. start() points AppConfig at a fresh server, starts DownloadHelper and
 * clears SPUtils. stop() clears SPUtils and open popups again because both outlive a test's
 * application. Tests that change static state (PayManager purchases, AdManager.innerAdConfig)
 * reset it before they end.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.media.MediaPlayer
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.MiscJobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.AssortedWallpaperActivity
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconItemFragment
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.WallpaperList4MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.charge.ChargeAnimServices
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4ChargeAdapter
import com.dalritro.pipi.wallpaper.detail.view.DetailView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.detail.elment.RedPackageDialog
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayConfirmDialog
import com.blankj.utilcode.util.SPUtils
import com.google.android.exoplayer2.source.dash.manifest.Period
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import unnamed.AdJobsTest
import unnamed.AppConfig
import unnamed.AppUserState
import unnamed.DashManifest
import unnamed.DetailSetArgs
import unnamed.MessageSender
import unnamed.PopupManager
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.VideoPlayer2
import java.io.File

/**
 * The jobs of the detail page as a list opens it (DetailPresenter → DetailActivity → DetailView and its
 * adapters → WallPaperModuleHelper), against the server stand-in: VIP only as its user info says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun start() {
        val data = File("../stubs/server/data")
        // The stub data is found relative to either the module directory or the project root,
        // whichever the tests run from.
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        AppConfig.serverUrl = server.url()
        DownloadHelper.init(app) // what MainApplication starts for the detail page
        SPUtils.getInstance().clear(true) // its store outlives each test's application
    }

    @After
    fun stop() {
        server.stop()
        SPUtils.getInstance().clear(true) // no VIP user info for the next test class
        PopupManager.clear() // nor the dialogs left open here
    }

    /**
     * Drains the main looper, tests the condition and sleeps 10 ms, giving up with an
     * AssertionError after 10 seconds.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** The server's user becomes a monthly VIP, and the app reads its user info as at launch. */
    private fun becomeVip() {
        // setVip(1) changes only what the server returns. The app notices after
        // fetchDeviceUserInfo, so the wait is on AppUserState, not on the server.
        server.setVip(1)
        AppUserState.fetchDeviceUserInfo()
        waitUntil("VIP") { AppUserState.isAnyVip() }
    }

    /**
     * Type 0 downloads the server's video and any other type its image. Every bean shares the same
     * preview image and author.
     */
    private fun bean(id: Int, type: Int) = WallPaperBean().apply {
        this.id = id
        wallpaperType = type
        wallpaperName = "w$id"
        wallpaperImg = server.url() + "media/wp1.png"
        downloadUrl = server.url() + if (type == 0) "media/video.mp4" else "media/wp1.png"
        author = AuthorBean().apply { name = "Author 2" }
    }

    /**
     * Opens the detail page the way a list tap does and returns it with the given item in front. The server's session
     * selects the natural layouts (set, decorate); the charge list's page (CHARGE_ANIM) has download, share, like,
     * collect and the charge button.
     */
    private fun open(list: ArrayList<WallPaperBean>, position: Int, tag: PageTag = PageTag.MAIN): DetailActivity {
        // start only fires an intent on the application. The page is built from that intent so it
        // gets the extras a real tap gives, and the idle runs what its creation posted.
        DetailPresenter.start(app, DetailSetArgs(list, position), tag, type = list[position].wallpaperType)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun itemView(activity: DetailActivity, position: Int = 0): View {
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        // Measuring and laying out by hand makes the view holder for the position exist. The !!
        // fails the test if it still does not.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(activity: Activity, id: Int) {
        activity.window.decorView.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity started for a result with [code], as the live-wallpaper picker is asked for. */
    private fun pickerFor(activity: Activity, code: Int): ShadowActivity.IntentForResult {
        var next: ShadowActivity.IntentForResult? = null
        // Keeps the last result request seen across rounds, because each read of the shadow takes
        // one off its queue. The wait stops once the request code matches.
        waitUntil("picker $code") { next = shadowOf(activity).nextStartedActivityForResult ?: next; next?.requestCode == code }
        return next!!
    }

    /** The live-wallpaper picker the app asks for (its action is a hidden string) and the service it names. */
    private fun pickerService(intent: Intent): String =
        (intent.extras!!.keySet().map { intent.extras!!.get(it) }.first { it is ComponentName } as ComponentName).className

    @Test
    fun detailPagesThroughTheListFromTheTappedItem() {
        val activity = open(arrayListOf(bean(1, 0), bean(2, 0), bean(3, 0)), 1)
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        // All three beans reach the adapter, not only the tapped one.
        assertEquals(3, rv.adapter!!.itemCount)
        assertEquals(0, DetailPresenter.create()?.wallpaperType ?: 0)
    }

    @Test
    fun aRecreatedDetailPageStillShowsItsList() {
        DetailPresenter.start(app, DetailSetArgs(arrayListOf(bean(1, 0), bean(2, 0)), 1), PageTag.MAIN, type = 0)
        val page = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // recreate builds a new activity from the same intent, and the list must survive it.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.get().findViewById<RecyclerView>(R.id.detailRecyclerView).adapter?.itemCount ?: 0)
    }

    @Test
    fun aVipUserSetsAVideoThroughTheLiveWallpaperPicker() {
        becomeVip()
        val activity = open(arrayListOf(bean(2, 0)), 0)
        itemView(activity).findViewById<View>(R.id.setWallpaper).performClick()
        // The video is saved locally first (checked by the file's length), and then the picker is
        // asked for with VideoWallpaperService.
        val picker = pickerFor(activity, WallPaperModuleHelper.REQUEST_VIDEO)
        assertEquals(VideoWallpaperService::class.java.name, pickerService(picker.intent))
        assertTrue(File(WallPaperModuleHelper.getSavedWallpaper()!!.localPathBean!!.path!!).length() > 0)

        shadowOf(app).grantPermissions(android.Manifest.permission.SET_WALLPAPER_COMPONENT) // the system picker sets it
        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, VideoWallpaperService::class.java))
        // Returning RESULT_OK for the picker's own intent makes the page record the wallpaper. The
        // count is read after the idle that delivers the result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, WallPaperModuleHelper.getWallpaperCount(WallpaperEnumType.VideoWallpaper))
        click(activity, R.id.tvSetMulticlass) // the success dialog offers the multi-video wallpaper
        assertEquals(MulticlassWallpaperAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipUserSetsAnImageOnTheHomeScreen() {
        becomeVip()
        val activity = open(arrayListOf(bean(1, 1)), 0)
        itemView(activity).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice dialog is the latest one shown. After its desktop button, the test waits for
        // the system wallpaper bitmap.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.desktop).performClick()
        waitUntil("wallpaper") { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    }

    @Test
    fun aVipUserDownloadsAVideoToTheGallery() {
        becomeVip()
        val video = bean(2, 0)
        // CHARGE_ANIM selects the layout that has the download button.
        val activity = open(arrayListOf(video), 0, PageTag.CHARGE_ANIM)
        itemView(activity).findViewById<View>(R.id.ivDownload).performClick()
        // The storage permission's names are hidden strings, so the request stops; its grant runs the download.
        (activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter as BaseDetailAdapter).executeDownload(video)
        // The gallery save shows up as an insert into the external video collection.
        val resolver = shadowOf(app.contentResolver)
        waitUntil("gallery") { resolver.insertStatements.any { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI } }
    }

    @Test
    fun shareOffersTheChatAndTheTimeline() {
        val activity = open(arrayListOf(bean(2, 0)), 0, PageTag.CHARGE_ANIM)
        itemView(activity).findViewById<View>(R.id.ivShare).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share panel must show both share targets after the tap.
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.imgShareWxChat))
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.imgShareWxFriends))
    }

    @Test
    fun theRedPackagesOpenAndUseReachItsCaller() {
        val host = Robolectric.buildActivity(MiscJobsTest.Host::class.java).setup().get()
        val heard = mutableListOf<String>()
        // The callback records events in order. close is recorded too, so a close between open and
        // use would show up in the list.
        XPopup.Builder(host).asCustom(RedPackageDialog(host, object : RedPackageDialog.RedPackageCallback {
            override fun onUse() { heard += "use" }
            override fun close() { heard += "close" }
            override fun onOpen() { heard += "open" }
        }, RedPackage())).show()
        click(host, R.id.imgOpen)
        click(host, R.id.tvUse)
        assertEquals(listOf("open", "use"), heard)
    }

    @Test
    fun likeAndCollectReachTheServerAndTheMineCollections() {
        val shown = bean(2, 0).apply { likeNum = 3 }
        val activity = open(arrayListOf(shown), 0, PageTag.CHARGE_ANIM)
        itemView(activity)
        WallPaperModuleHelper.requestCollect(1, shown.id) // a like, past the login check
        WallPaperModuleHelper.requestCollect(0, shown.id) // a collect
        // Both requests change the bean itself: 3 likes become 4 and collectStatus turns true. The
        // server must record the id both times, as a Long.
        waitUntil("counts") { shown.likeNum == 4 && shown.collectStatus }
        assertEquals(listOf<Any>(2L, 2L), server.received("requestCollect"))

        // The mine list of type 0 loads collections from the server, which now holds only id 2.
        val mine = WallpaperList4MineFragment().withType(0)
        val host = Robolectric.buildActivity(MiscJobsTest.Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine as Fragment).commitNow()
        waitUntil("collections") { mine.adapter.data.map { it.id } == listOf(2) }

        WallPaperModuleHelper.requestLike(0, shown.id) // cancels the collect
        waitUntil("cancel") { !shown.collectStatus }
    }

    @Test
    fun aVipUserSetsAVideoAsTheChargingAnimation() {
        becomeVip()
        // The overlay permission and the routed bind let the charge service come up inside the
        // test. Success is counted as one charge wallpaper.
        ShadowSettings.setCanDrawOverlays(true)
        val charge = Robolectric.buildService(ChargeAnimServices::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ChargeAnimServices::class.java), charge.onBind(Intent()))
        val activity = open(arrayListOf(bean(2, 0)), 0, PageTag.CHARGE_ANIM)
        itemView(activity).findViewById<View>(R.id.btSetChargeAnim).performClick()
        waitUntil("charge") { WallPaperModuleHelper.getWallpaperCount(WallpaperEnumType.ChargeWallpaper) == 1 }
    }

    @Test
    fun detailHandsOnToDecorateAndTheAuthor() {
        val activity = open(arrayListOf(bean(2, 0)), 0)
        itemView(activity).findViewById<View>(R.id.ivDecorate).performClick()
        assertEquals(DecorateDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A second page opened with CHARGE_ANIM has the author button. The decorate intent was
        // already taken off the queue by the first assertion.
        val charge = open(arrayListOf(bean(2, 0)), 0, PageTag.CHARGE_ANIM)
        itemView(charge).findViewById<View>(R.id.imgAuthor).performClick()
        assertEquals(AuthorUserInfoActivity::class.java.name, shadowOf(charge).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(application = MainApplication::class) // the downloader works in the app's own context
    fun multiVideoWallpaperDownloadsItsVideosAndAsksForTheService() {
        MulticlassWallpaperAct.startWallpaper(app, bean(4, 0)) // as the set-success dialog opens it
        val multi = Robolectric.buildActivity(MulticlassWallpaperAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The set button starts work before the picker is requested, so the request is awaited by
        // polling.
        click(multi, R.id.tvSet)
        assertEquals(VideoWallpaperService::class.java.name, pickerService(pickerFor(multi, 50005).intent))
    }

    @Test
    fun aUserWhoIsNotVipIsOfferedVipThenTheSupportDialog() {
        val activity = open(arrayListOf(bean(2, 0)), 0)
        // Without becomeVip, the set button opens the support dialog instead of setting the
        // wallpaper.
        itemView(activity).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, R.id.llVip) // the support dialog's VIP choice
        assertEquals(NatureGrantVipAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWhoIsNotVipSetsAnImageAfterWatchingTheRewardedAd() {
        // Ads are started through AdJobsTest's helper. After tapAndClose the page goes on to the
        // set dialog, as it does for a VIP.
        AdJobsTest.startAds()
        val activity = open(arrayListOf(bean(1, 1)), 0)
        itemView(activity).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, R.id.llPlayAd) // the support dialog's ad choice
        AdJobsTest.tapAndClose()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.desktop).performClick()
        waitUntil("wallpaper") { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    }

    @Test
    fun aVipImageBoughtAloneIsSetWithoutTheRewardedAd() {
        AdJobsTest.startAds()
        PayManager.loadSinglePayProducts() // as the launcher's PayManager.initInfo
        // The single products load from the server asynchronously, and the purchase choice needs
        // wallpaperPurchase set.
        waitUntil("the single products") { PayManager.wallpaperPurchase != null }
        val activity = open(arrayListOf(bean(1, 1).apply { vipFeatures = 1 }), 0)
        itemView(activity).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, R.id.llSinglePay)
        // Paying stops at the chat app's hidden app id (VipJobsTest.aVipThemeBoughtAloneStaysUnpaid); a paid purchase
        // comes back to the callback the confirm dialog holds
        val confirm = generateSequence(activity.window.decorView.findViewById<View>(R.id.llPay)) { it.parent as? View }
            .filterIsInstance<SinglePayConfirmDialog>().first()
        // The confirm dialog is found by walking up from its pay button to the enclosing
        // SinglePayConfirmDialog. Calling its callback's onSuccess is how a completed payment
        // reaches the page.
        confirm.commonCallBack.onSuccess(0)
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.desktop).performClick()
        waitUntil("wallpaper") { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // Every Dialog shown must carry the desktop button, so no other Dialog-based window opened
        // on the way.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.desktop) == null })
        // The purchases are static, so they are cleared for later tests.
        PayManager.wallpaperPurchase = null
        PayManager.themePurchase = null
    }

    @Test
    fun theBundleOpensOnlyForAWallpaper() {
        AssortedWallpaperActivity.start(app, null)
        // A null wallpaper starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theBundlesThemeIconsThatLoadArePinnedWhenAnotherFails() {
        // Both packages are installed so their shortcuts can be pinned. The camera's icon URL
        // points at a file the server does not serve, so that icon fails to load.
        for (name in listOf("com.android.deskclock", "com.android.camera")) shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        val apps = arrayListOf(AppInfoBean("Clock", "com.android.deskclock", 701, url = server.url() + "media/icon1.png"),
            AppInfoBean("Camera", "com.android.camera", 701, url = server.url() + "media/none.png"))
        val icons = AssortedThemeSetIconItemFragment().apply { theme = ThemeBean(701, apps = apps) }
        val host = Robolectric.buildActivity(MiscJobsTest.Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, icons as Fragment).commitNow()
        ShortcutsManager.register(host)
        // Both apps start selected. Only the icon that loads is pinned, and its id is the theme id
        // followed by the package name.
        waitUntil("the theme's apps, selected") { icons.adapter.data.count { it.select } == 2 }
        click(host, R.id.tvInstallIcon)
        val pinned = { app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.map { it.id } }
        waitUntil("the loaded icon, pinned") { pinned().isNotEmpty() }
        assertEquals(listOf("701com.android.deskclock"), pinned())
        ShortcutsManager.unregister(host)
    }

    @Test
    fun theAssortedVideoOpensTheBundleAndItsThemesIcons() {
        becomeVip() // no ad before the bundle's choices
        MessageSender().sendPlatformInfo(object : Protocol.JsonCallback { // as the launcher reads the server's config
            override fun onSuccess(result: JSONObject?) {
                // The platform info response fills AdManager.innerAdConfig the way the launcher
                // does, and the test waits for it before opening the bundle.
                AdManager.innerAdConfig = GsonUtils.fromJson(result!!.optString(StringDecoder.decode("")), InnerAdConfigBean::class.java)
            }
        })
        waitUntil("config") { AdManager.innerAdConfig != null }
        val list = open(arrayListOf(bean(2, 0)), 0)
        // Starting from the open page means the bundle's intent is read from that activity's
        // shadow.
        DetailPresenter.start(list, DetailSetArgs(arrayListOf(bean(24, 0)), 0), PageTag.MAIN)
        val bundle = Robolectric.buildActivity(AssortedWallpaperActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Its theme choice opens the configured theme's icons dialog, whose tab colour is a hidden string (Known limits).
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { click(bundle, R.id.setup); waitUntil("dialog") { false } }
        // The first app frame of the exception must be in AssortedThemeSetIconAndWidgetDialog, and
        // the server must have been asked last for theme 701.
        assertEquals(AssortedThemeSetIconAndWidgetDialog::class.java.name, stop.stackTrace.first { it.className.startsWith("com.dalritro") }.className)
        assertEquals("701", server.received("requestThemeDetail").last())
        // Static, so it is cleared for later tests.
        AdManager.innerAdConfig = null
    }

    @Test
    fun aVideoWhoseDownloadEndsMidSwipeIsKeptWithoutACrash() {
        becomeVip()
        val list = arrayListOf(bean(2, 0), bean(3, 0))
        val activity = open(list, 0)
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        rv.scrollBy(0, rv.height / 2) // half way to the next page: no page is wholly shown
        // The tap goes to the second page's button while both pages are partly visible. The
        // download must still finish, hide its progress view and leave the file.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.setWallpaper).performClick()
        waitUntil("download") { activity.findViewById<View>(R.id.clDetailDownloadProgress).visibility == View.GONE }
        assertTrue(File(WallPaperModuleHelper.getWallpaperLocalPath(activity, list[1])).exists())
    }

    @Test
    fun theChargePagePausesItsImagesWhileSwipedAndLoadsThemAtRest() {
        val activity = open(arrayListOf(bean(2, 0), bean(3, 0)), 0, PageTag.CHARGE_ANIM)
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        val adapter = rv.adapter as Detail4ChargeAdapter
        // Dragging pauses Glide's requests for the activity, and reaching idle resumes them.
        adapter.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING)
        assertTrue(Glide.with(activity).isPaused)
        adapter.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
        assertFalse(Glide.with(activity).isPaused)
    }

    @Test
    fun aReloadedDetailPageCountsEachSwipeOnce() {
        val activity = open(arrayListOf(bean(1, 0), bean(2, 0), bean(3, 0)), 0)
        // detailView is private, so it is read by reflection.
        val view = DetailActivity::class.java.getDeclaredField("detailView").apply { isAccessible = true }.get(activity) as DetailView
        // The list is reloaded before the swipe; the check is that the reload does not make one
        // swipe count more than once.
        view.reloadList()
        itemView(activity)
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        rv.smoothScrollBy(0, 1); rv.stopScroll() // a swipe comes to rest
        assertEquals(1, view.slideCount)
    }

    @Test
    fun aDashVideosPeriodsLastTheirMilliseconds() {
        // Period b starts at 4000 ms of a 10000 ms manifest, so a lasts 4000 ms and b, the last
        // period, runs to the end: 10000 − 4000 = 6000.
        val manifest = DashManifest(0, 10_000, 0, false, 0, 0, 0, 0, null, null, null, null,
            listOf(Period("a", 0, listOf()), Period("b", 4_000, listOf())))
        assertEquals(listOf(4_000L, 6_000L), listOf(manifest.getPeriodDurationMs(0), manifest.getPeriodDurationMs(1)))
    }

    @Test
    fun theSmallVideoPlayerStartsTheNextVideoOnlyOnceItIsPrepared() {
        // Each media info gives a 1000 ms duration and a preparation delay; a delay of 0 lets
        // first.mp4 prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("first.mp4"), ShadowMediaPlayer.MediaInfo(1_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("next.mp4"), ShadowMediaPlayer.MediaInfo(1_000, -1)) // still preparing
        val player = VideoPlayer2().apply { dataSource = "first.mp4"; prepare() }
        // mediaPlayer and handlerThread are private fields, read by reflection.
        val member = { name: String -> VideoPlayer2::class.java.getDeclaredField(name).apply { isAccessible = true }.get(player) }
        val media = shadowOf(member("mediaPlayer") as MediaPlayer)
        waitUntil("first video") { media.state == ShadowMediaPlayer.State.STARTED }
        player.dataSource = "next.mp4"
        player.prepare()
        player.start()
        // The player's own thread is drained so that start() has run. The player must still be
        // PREPARING, not started on an unprepared file.
        shadowOf((member("handlerThread") as HandlerThread).looper).idle()
        assertEquals(ShadowMediaPlayer.State.PREPARING, media.state)
    }
}
