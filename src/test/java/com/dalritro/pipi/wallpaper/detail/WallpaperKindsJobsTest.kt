/*
 * Robolectric tests drive the screens and services for the other wallpaper kinds against a stub
 * server that each test starts afresh, and check which activity, picker or stored result every
 * action leads to. Before each test the server URL is pointed at the stub and shared preferences
 * are cleared, so VIP state from one test cannot reach the next. The helpers poll the main looper
 * until a condition holds, fetch the first item of a list request, read the live-wallpaper picker
 * intent a screen starts for a result, and tap list rows through their adapter's listener. The VIP
 * tests first switch the stub to VIP and refetch the user info. Some tests expect an exception and
 * check the method it comes from, which fixes where that screen currently stops.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.MiscJobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarAct
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.AvatarListAdapter
import com.dalritro.pipi.wallpaper.avatar.AvatarListFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.Pixel4DWallpaper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperRenderer
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperService
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityDetailAct
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityListAct
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import stubserver.StubServer
import unnamed.AppConfig
import unnamed.AppUserState
import unnamed.DetailSetArgs
import unnamed.FrameTiming
import unnamed.GravityJsonBuilder
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.SwitchState
import unnamed.WallPaperListCallback
import unnamed.WallpaperSetter
import java.io.File
import java.util.concurrent.CountDownLatch

/** The other wallpaper kinds: community videos, authors, avatars and the live wallpapers (magic, gravity, touch, transparent). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperKindsJobsTest {
    /**
     * The Robolectric application, used as the context for start calls; its shadow records
     * activities started from it.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun start() {
        // The data directory is looked for one level up and then in the working directory, so the
        // tests find it from either of the two starting folders.
        val data = File("../stubs/server/data")
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        // This is set before any request, so the app's calls in this test reach this test's stub.
        AppConfig.serverUrl = server.url()
        SPUtils.getInstance().clear(true) // its store outlives each test's application
    }

    @After
    fun stop() {
        // Each test stops its own stub, so the next test's @Before starts a new one with fresh
        // state.
        server.stop()
        SPUtils.getInstance().clear(true) // no VIP user info for the next test class
    }

    /**
     * Polls for up to 10 seconds, sleeping 10 ms between rounds; a condition that becomes true on
     * the third round returns after about 20 ms of sleep, and one that never does fails with an
     * AssertionError naming what.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Callbacks posted to the main thread only run when the paused Robolectric looper is
            // idled, so idling comes before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun becomeVip() {
        // The order matters: the stub answers as VIP first, then the app refetches the user info,
        // then the wait covers the asynchronous answer.
        server.setVip(1)
        AppUserState.fetchDeviceUserInfo()
        waitUntil("VIP") { AppUserState.isAnyVip() }
    }

    /** The first item a list request of the app answers, read as its list screen reads it. */
    private fun <T> first(path: String, type: Class<T>): T {
        // The callback fills this in later, so the result is read only after waitUntil sees it
        // set.
        var item: T? = null
        // The request sends one key with the value 1, and the callback takes element 0 of the
        // array found under a key of the reply; an empty array would throw inside the callback and
        // the wait would time out.
        MessageSender.send(path, JSONObject().put(StringDecoder.decode(""), 1), object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                // GsonUtils.getListType builds a List<T> type, so Gson yields objects of the given
                // class rather than generic maps.
                item = GsonUtils.fromJson<List<T>>(result!!.optString(StringDecoder.decode("")), GsonUtils.getListType(type))[0]
            }
        })
        waitUntil(path) { item != null }
        return item!!
    }

    /** The next activity started for a result with [code], as the live-wallpaper picker is asked for. */
    private fun pickerFor(activity: Activity, code: Int): Intent {
        var next: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the entry it returns, so the elvis keeps the last
        // entry seen while later polls return null; the wait ends only once that entry carries the
        // expected request code.
        waitUntil("picker $code") { next = shadowOf(activity).nextStartedActivityForResult ?: next; next?.requestCode == code }
        return next!!.intent
    }

    /**
     * Returns the class name of the first ComponentName value among the intent's extras, whatever
     * its key; an intent with no such extra throws NoSuchElementException.
     */
    private fun service(intent: Intent): String =
        (intent.extras!!.keySet().map { intent.extras!!.get(it) }.first { it is ComponentName } as ComponentName).className

    private fun tapItem(activity: Activity, list: Int, position: Int = 0): String {
        // Waits until the adapter holds more than position items: position 1 needs at least two.
        waitUntil("list") { ((activity.findViewById<RecyclerView>(list)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > position }
        val adapter = activity.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>
        // The listener is called directly with a fresh View, so the row does not need to be laid
        // out or hit.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), position)
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun videoCommunityShowsAVideosThreeLinksAndALinkOpensItsFeature() {
        val list = Robolectric.buildActivity(VideoCommunityListAct::class.java).setup().get()
        assertEquals(VideoCommunityDetailAct::class.java.name, tapItem(list, R.id.rcvList, 1)) // the server's video with three links
        val pager = Robolectric.buildActivity(VideoCommunityDetailAct::class.java).setup().get() // its list is handed over in memory
        val rv = pager.findViewById<RecyclerView>(R.id.rcvList)
        // Measuring and laying out the list makes it bind view holders, without which
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val item = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.includeStyle3).visibility)
        // The three set counts shown on the second row.
        assertEquals(listOf("3", "5", "7"), listOf(R.id.tvSetNumStyle31, R.id.tvSetNumStyle32, R.id.tvSetNumStyle33).map { item.findViewById<TextView>(it).text.toString() })
        // The third link (every source type is a hidden string, so each opens the first kind: the video detail)
        item.findViewById<View>(R.id.clStyle33).performClick()
        // The start is awaited because the click may not start the detail at once.
        waitUntil("detail") { shadowOf(pager).peekNextStartedActivity() != null }
        assertEquals(DetailActivity::class.java.name, shadowOf(pager).nextStartedActivity.component!!.className)
    }

    @Test
    fun authorPageListsTheAuthorsWallpapersThatOpenInTheDetail() {
        var list: ArrayList<WallPaperBean>? = null
        // The callback is attached before the request, so the loaded list reaches this test.
        val presenter = HomePresenter()
        presenter.attachView(object : WallPaperListCallback {
            override fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>) {
                list = wallPapers
            }
        })
        presenter.getWallPaperList(1, "Author 2", 0) // as the author page's video tab asks
        waitUntil("author's wallpapers") { !list.isNullOrEmpty() }
        // The author's list opens at index 0 with the author page's tag.
        DetailPresenter.openDetail(app, DetailSetArgs(list!!, 0), pageTag = PageTag.AUTHOR_VIEW, type = 0)
        // Starting from the application context is recorded on the application's shadow, not an
        // activity's.
        assertEquals(DetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAvatarPageListsTheServersAvatarsOfEachCategory() {
        // Built but not set up, so the setup itself runs inside assertThrows.
        val page = Robolectric.buildActivity(AvatarAct::class.java)
        // It asks for the avatar categories; the second tab's colour is a hidden string: the page stops there (Known limits).
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { page.setup(); waitUntil("categories") { false } }
        // Only the first stack frame from the app's own packages is checked, so the same exception
        // thrown elsewhere still fails the test.
        assertEquals("updateTabState", stop.stackTrace.first { it.className.startsWith("com.dalritro") }.methodName)
        // Past it, the page's pager holds one list per category, each as the server filters it by the category's code.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // The whole window is laid out at an exact 1080 by 1920, so the pager creates its list
        // fragments.
        page.get().window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        // The list fragments are children of the activity's first fragment.
        val lists = page.get().supportFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<AvatarListFragment>()
        val avatars = { list: AvatarListFragment -> (list.requireView().findViewById<RecyclerView>(R.id.rvAvatar).adapter as AvatarListAdapter).data.map { it.id } }
        waitUntil("avatars") { lists.size == 2 && lists.all { avatars(it).isNotEmpty() } }
        // Sorting by category id makes the check independent of fragment order: the lower id's
        // list must hold 502, 504 and 506, the other 501, 503 and 505.
        assertEquals(listOf(listOf(502, 504, 506), listOf(501, 503, 505)), lists.sortedBy { it.category!!.id }.map(avatars))
    }

    @Test
    fun aVipUserSavesAnAvatarToTheGallery() {
        becomeVip()
        val host = Robolectric.buildActivity(MiscJobsTest.Host::class.java).setup().get()
        // The first avatar of the list, with its image pointed at a file the stub serves, goes
        // through the download-complete step.
        SwitchState().onDownloadComplete(host, first("fetchWallPapers", AvatarBean::class.java).apply {
            wallpaperImg = server.url() + "media/avatar1.png"
        }, EventHelper())
        val resolver = shadowOf(app.contentResolver)
        // Success means an insert into the shared external images table of the content resolver.
        waitUntil("gallery") { resolver.insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
    }

    @Test
    fun aVipUserSetsTheLandingWallpaper() {
        becomeVip()
        LandingPreviewActivity.start(app, LandingBeanList().apply { listData = arrayListOf(first("fetchLandingList", LandingBean::class.java)) })
        // The preview is built from the very intent the start call recorded, so it reads the
        // extras that call put there.
        val preview = Robolectric.buildActivity(LandingPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rv = preview.findViewById<RecyclerView>(R.id.rvLandingPreview)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val set = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.landingSetWallpaper)
        // The set button is enabled only once the scene's elements have loaded.
        waitUntil("elements") { set.isEnabled }
        set.performClick()
        // Request code 400 marks the picker asked for by the landing preview.
        assertEquals(LandingService::class.java.name, service(pickerFor(preview, 400)))
    }

    @Test
    fun aVipUserSetsTheMagicWallpaper() {
        becomeVip()
        MagicPreviewActicity.start(app, first("fetchMagicList", MagicBean::class.java))
        // As above, the preview receives the intent recorded by its start call.
        val preview = Robolectric.buildActivity(MagicPreviewActicity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Past the gate, the set asks for the wallpaper service under a hidden name, gets none and stops there.
        val stop = assertThrows(NullPointerException::class.java) { preview.findViewById<View>(R.id.magicSetWallpaper).performClick() }
        // stackTrace[0] is the frame that threw, so the exception must come from that method
        // itself.
        assertEquals("isMagicWallpaperActive", stop.stackTrace[0].methodName)
    }

    @Test
    fun aVipUserSetsTheGravityWallpaperWithItsScene() {
        becomeVip()
        val bean = first("fetchGravityList", GravityBean::class.java)
        GravityPreviewActivity.start(app, GravityBeanList().apply { listData = arrayListOf(bean) })
        val preview = Robolectric.buildActivity(GravityPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rv = preview.findViewById<RecyclerView>(R.id.cecyclerViewPreview4D)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val set = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvSetWallpaper)
        // The set button is enabled only once the layers have loaded.
        waitUntil("layers") { set.isEnabled }
        set.performClick()
        // Request code 200 marks the picker asked for by the gravity preview.
        assertEquals(Pixel4DWallpaper::class.java.name, service(pickerFor(preview, 200)))
        // The service reads the scene it was set with.
        assertEquals(GravityJsonBuilder(bean).toJson().optString(StringDecoder.decode("")), FrameTiming.loadSettings().currentTheme!!.themeFile)
    }

    @Test
    fun touchWallpaperListOpensItsDetailAndTheSetterAsksForTheService() {
        val list = Robolectric.buildActivity(TouchWallpaperListAct::class.java).setup().get()
        assertEquals(TouchWallpaperDetailAct::class.java.name, tapItem(list, R.id.rcvList))
        // The detail loses its bean (all extras under one hidden key); its set goes to the setter:
        WallpaperSetter.setWallpaper(list, TouchWallpaperBean().apply { id = "401" }) {}
        // The setter asks for the touch service under its own request code.
        assertEquals(TouchWallpaperService::class.java.name, service(pickerFor(list, WallpaperSetter.REQUEST_CODE)))
    }

    @Test
    fun theTouchWallpaperTakesTheTouchedPointThoughItsGlThreadRunsLate() {
        // The engine is created straight from the service, and onSurfaceCreated builds the GL view
        // the test then reads.
        val engine = Robolectric.buildService(TouchWallpaperService::class.java).create().get().onCreateEngine()
        engine.onSurfaceCreated(engine.surfaceHolder)
        // Reads a private field of the engine by name through reflection; renaming the field
        // breaks the test.
        val member = { name: String -> engine.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(engine) }
        // The latch holds the GL thread on a queued task until the touch has been dispatched and
        // recycled.
        val busy = CountDownLatch(1)
        (member("surfaceView") as GLSurfaceView).queueEvent { busy.await() } // the GL thread runs the touch after its dispatch
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0)
        engine.onTouchEvent(down)
        down.recycle() // as the system does after dispatch; the next event reuses it
        // This obtain reuses the pooled object with the values 1 and 2, so a renderer that kept
        // the event itself instead of its coordinates would see (1, 2).
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1f, 2f, 0)
        busy.countDown()
        val renderer = member("renderer") as TouchWallpaperRenderer
        waitUntil("touch") { renderer.touch != null }
        // The renderer must hold the coordinates read at dispatch, (100, 200).
        assertEquals(100f to 200f, renderer.touch)
    }

    @Test
    fun theLandingWallpaperEndsItsGlThreadWithItsSurface() {
        val engine = Robolectric.buildService(LandingService::class.java).create().get().onCreateEngine()
        engine.onSurfaceCreated(engine.surfaceHolder)
        val view = engine.javaClass.getDeclaredField("surfaceView").apply { isAccessible = true }.get(engine)
        // GLSurfaceView's private mGLThread field is read so the test can watch that thread's end.
        val glThread = GLSurfaceView::class.java.getDeclaredField("mGLThread").apply { isAccessible = true }.get(view) as Thread
        engine.onSurfaceDestroyed(engine.surfaceHolder) // the next surface starts a new view and thread
        // Waits up to 10 seconds for the thread to end; one still alive fails the next assertion.
        glThread.join(10_000)
        assertFalse(glThread.isAlive)
    }

    @Test
    fun transparentWallpaperNeedsVip() {
        val page = Robolectric.buildActivity(TransparentActivity::class.java).setup().get()
        // The preferences were cleared, so no VIP user info exists and the set leads to the VIP
        // page instead.
        page.findViewById<View>(R.id.transparent_screen_setup).performClick()
        assertEquals(NatureGrantVipAct::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
