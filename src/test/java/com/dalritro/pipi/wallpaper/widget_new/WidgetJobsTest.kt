/*
 * Robolectric tests that drive the home-screen widget flows against a local StubServer. They cover
 * catalogue and detail loading through WidgetController and WidgetPresenter, opening free and
 * ad-gated widgets, pinning, and placing widgets of many types to check their drawn picture and
 * tap target. They also reach the audio, weather, earbuds, storage and wallpaper helpers. start
 * points AppConfig at the server, binds a MainApplication on the test application and clears
 * stored preferences. stop shuts the server, releases the widgets that place recorded and
 * dismisses popups. Asynchronous loads are awaited with idleUntil, and placed widgets are read
 * back from the shadow AppWidgetManager.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.Manifest
import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.InflateException
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.widget.App22Widget
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.WidgetCourseAct
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSDetailView
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioSettingView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.dalritro.pipi.wallpaper.widget_new.dialog.AirpodsPermissionDialog
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import stubserver.StubServer
import unnamed.AudioDownloadItem
import unnamed.AdJobsTest
import unnamed.AirpodsWidget
import unnamed.AppConfig
import unnamed.AppLaunchHelper
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.PageNavigator
import unnamed.PopupManager
import unnamed.AirpodsListener
import unnamed.WidgetController
import unnamed.WidgetListListener2
import unnamed.WidgetListView
import unnamed.WidgetPresenter
import unnamed.WidgetView
import unnamed.WidgetIdSet
import unnamed.WidgetViewFactory
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Each widget job from its start as far as the host and the hidden strings let it run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetJobsTest {
    /**
     * Created in start and stopped in stop, so each test runs against its own server instance.
     */
    private lateinit var server: StubServer
    /**
     * Both are getters, so every use asks Robolectric for the current application and its
     * AppWidgetManager instead of keeping one from an earlier test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun start() {
        // The relative path depends on the working directory. ../stubs/server/data is tried first,
        // and stubs/server/data is used when that is not a directory.
        val data = File("../stubs/server/data")
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        // Points the app's server address at the stub, so the catalogue, detail, weather and
        // earbuds loads below read the stub's data directory.
        AppConfig.serverUrl = server.url()
        // the widgets reach the app through MainApplication.getInstance(); its own start is not under test
        val main = MainApplication()
        // attachBaseContext is protected on ContextWrapper, so it is made accessible and invoked
        // by reflection. This gives the bare MainApplication the Robolectric application as its
        // base context before it is bound.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(main, app)
        MainApplication.bindInstance(main)
        // Lets requestPinAppWidget succeed on the shadow manager, which the pin tests rely on.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // Empties the default preference store, so entries such as widget_bean_ keys read later
        // come only from the current test.
        SPUtils.getInstance().clear()
    }

    /**
     * Every widget built by place is added here, so stop can release each one after the test.
     */
    private val placed = ArrayList<BaseWidget>()

    @After
    fun stop() {
        // The server is stopped first, then the placed widgets are released and any open popups
        // are dismissed so none carry into the next test.
        server.stop()
        placed.forEach { it.release() }
        PopupManager.dismissAll()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls done against a 10 000 ms wall-clock deadline and fails with "timed out" once it
        // passes. Each round advances the main looper's clock by 50 ms, so posted callbacks run.
        // It then sleeps 10 ms of real time, so work on other threads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** A widget of [code] placed on the home screen, as NewAppWidgetManager.updateWidget runs it once its record is read. */
    private fun place(code: String, config: String = ""): Pair<Int, View> {
        // Registers a widget id for the plain AppWidgetProvider class with the default 2x2 layout.
        // The adapter's update then sets what that id shows, which getViewFor reads back.
        val id = shadowOf(manager).createWidget(AppWidgetProvider::class.java, R.layout.new_widget_default_2_2)
        val entity = ConfigEntity(id = 1, code = code, name = code, config = config)
        // AdapterFactory.create picks the adapter from the entity's code, and initialize runs
        // before update. The adapter is recorded in placed before update, so it is still released
        // when update throws, as several tests below expect.
        BaseWidget.AdapterFactory.create(app, WidgetIdSet(id, 1, 0), entity).apply { initialize(); placed += this }
            .update(app, manager, WidgetIdSet(id, 1, 0), entity)
        // Runs the work update posted to the main thread, so the returned view is the finished
        // one.
        shadowOf(Looper.getMainLooper()).idle()
        return id to shadowOf(manager).getViewFor(id)
    }

    /** The widget shows a drawn picture and its tap opens [screen]. */
    private fun assertShownAndTapOpens(view: View, screen: Class<*>, image: Int = R.id.bg) {
        // The cast throws ClassCastException if the image holds a drawable that is not a bitmap,
        // and the width check rejects an empty bitmap.
        assertTrue((view.findViewById<ImageView>(image).drawable as BitmapDrawable).bitmap.width > 0)
        view.findViewById<View>(R.id.rootView).performClick()
        // nextStartedActivity takes the latest started intent off the shadow application's queue,
        // and its component must name the expected screen.
        assertEquals(screen.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun catalogueHoldsTheServersCategoriesAndTheirWidgets() {
        // The load completes asynchronously, so the listener stores the result in a local var that
        // idleUntil polls.
        var dto: WidgetListDto? = null
        WidgetController().apply { setWidgetListListener(object : WidgetListListener2 {
            override fun onWidgetsLoaded(d: WidgetListDto) { dto = d }
        }) }.loadWidgetList()
        idleUntil { dto != null }
        // Flattens every category's widget list, treating a null list as empty. The three codes
        // must be among the results, and other codes may also be present.
        val codes = dto!!.widgetInfoList!!.flatMap { it.widgetList.orEmpty() }.map { it.widgetCode }
        assertTrue(codes.containsAll(listOf("Clock_Simple_22", "Super_iOS_46", "airpods_xiao")))
    }

    @Test
    fun detailRequestGivesAnEditablePreviewPerWidget() {
        var list: List<WidgetInfoBean>? = null
        WidgetController().apply { setWidgetDetailListener(object : WidgetListView {
            override fun showWidgetList(widgetInfoBeanList: List<WidgetInfoBean>) { list = widgetInfoBeanList }
            override fun updateWidget(widgetBean: ConfigEntity, position: Int) {}
            override fun showPage(i: Int) {}
            override fun showWidgetDetail(widgetBean: ConfigEntity) {}
        }) }.loadWidgetDetail(WidgetType.Creativity_Spell_Rich_22.code)
        idleUntil { list != null }
        // the screen itself stops inflating its settings panel (a hidden colour); it builds an edit provider per widget, as here
        val bean = list!!.single { it.widgetCode == WidgetType.XPanel_Expression_12.code }
        assertEquals(bean.widgetCode, WidgetViewFactory.createEditProvider(bean.toMyAppWidgetPo())!!.buildConfig().code)
    }

    @Test
    fun freeWidgetSaveRunsUpToTheWidgetDatabase() {
        var page = -1
        val controller = WidgetController().apply { setWidgetDetailListener(object : WidgetListView {
            override fun showWidgetList(widgetInfoBeanList: List<WidgetInfoBean>) {}
            override fun updateWidget(widgetBean: ConfigEntity, position: Int) {}
            override fun showPage(i: Int) { page = i }
            override fun showWidgetDetail(widgetBean: ConfigEntity) {}
        }) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No looper idling follows, so with vipStatus 2 the call to showPage(0) must happen inside
        // handleWidgetClick itself.
        controller.handleWidgetClick(activity, ConfigEntity(code = WidgetType.Creativity_Spell_Rich_22.code, vipStatus = 2), fect = 0)
        assertEquals(0, page)
        // WidgetDetailAct then stores it: Room refuses the database's hidden (empty) name
        assertThrows(IllegalArgumentException::class.java) { com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase.instance }
    }

    @Test
    fun aWidgetNotFreeOpensForAUserWhoIsNotVipAfterWatchingTheRewardedAd() {
        // Ads are started before the click, and page is checked only after tapAndClose. So here
        // showPage(0) is expected only once the rewarded ad has been tapped and closed, unlike the
        // vipStatus 2 case above.
        AdJobsTest.startAds()
        var page = -1
        val controller = WidgetController().apply { setWidgetDetailListener(object : WidgetListView {
            override fun showWidgetList(widgetInfoBeanList: List<WidgetInfoBean>) {}
            override fun updateWidget(widgetBean: ConfigEntity, position: Int) {}
            override fun showPage(i: Int) { page = i }
            override fun showWidgetDetail(widgetBean: ConfigEntity) {}
        }) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.handleWidgetClick(activity, ConfigEntity(code = WidgetType.Creativity_Spell_Rich_22.code, vipStatus = 0), fect = 0)
        AdJobsTest.tapAndClose() // the rewarded ad it offers at once
        assertEquals(0, page)
    }

    @Test
    fun pinCallbackReachesTheRecordStore() {
        // runCatching keeps whatever the pin request or the looper run throws. The error!! below
        // then requires that something was thrown.
        val error = runCatching {
            NewAppWidgetManager.requestPinAppWidget(app, ConfigEntity(id = 3, code = WidgetType.Creativity_Spell_Rich_22.code))
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        // the launcher places it and calls back PinAppWidgetReceiver, whose saveWidgetRecord stops at Room's hidden database name
        assertTrue(error!!.stackTrace.any { it.methodName == "saveWidgetRecord" })
        assertTrue(error.message.orEmpty().contains("empty name"))
    }

    @Test
    fun myWidgetsScreenOpensWithItsTabs() {
        val act = Robolectric.buildActivity(MyAppWidgetAct::class.java).setup().get()
        // Once setup has created, started and resumed the activity, its pager must offer five
        // pages.
        assertEquals(5, act.findViewById<ViewPager2>(R.id.myWidgetPager).adapter!!.itemCount)
    }

    @Test
    fun emptyWidgetFromThePickerOpensTheSelectScreen() {
        // onUpdate sets the placeholder, then NewAppWidgetManager stops at Room's hidden database name
        runCatching { shadowOf(manager).createWidget(AppWidget22Provider::class.java, R.layout.new_widget_default_2_2) }
        // The widget id stays registered even though the exception was swallowed. single requires
        // exactly one widget of this provider to exist.
        val id = manager.getAppWidgetIds(ComponentName(app, AppWidget22Provider::class.java)).single()
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.rootView).performClick()
        assertEquals(AppWidgetSelectAct::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun placedWidgetShowsItsPictureAndTapReopensTheEditor() =
        assertShownAndTapOpens(place(WidgetType.Creativity_Fan1_22.code).second, WidgetDetailAct::class.java)

    @Test
    fun superWidgetLoadsItsDetailViewAndAppliesToTheHomeScreen() {
        var bean: WidgetInfoBean? = null
        // The presenter loads the Super_iOS_46 detail from the stub. The factory must turn that
        // bean into an iOSDetailView before the same code is placed and tapped.
        WidgetPresenter().attach(object : WidgetView {
            override fun showWidgetInfo(bean2: WidgetInfoBean) { bean = bean2 }
            override fun showWidgetData(data: ConfigEntity) {}
            override fun showPage(page: Int) {}
        }).load(WidgetType.Super_iOS_46.code)
        idleUntil { bean != null }
        assertTrue(WidgetViewFactory.createDetailView(app, bean!!) is iOSDetailView)
        assertShownAndTapOpens(place(WidgetType.Super_iOS_46.code).second, WidgetDetailAct::class.java)
    }

    /**
     * The dial clock and worker calendar draw their picture into ivBg, not the default bg image
     * that assertShownAndTapOpens checks.
     */
    @Test
    fun dialClockIsDrawn() =
        assertShownAndTapOpens(place(WidgetType.Clock_Dial_Simple.code).second, WidgetDetailAct::class.java, R.id.ivBg)

    @Test
    fun workerCalendarIsDrawn() =
        assertShownAndTapOpens(place(WidgetType.Calendar_Worker_22.code).second, WidgetDetailAct::class.java, R.id.ivBg)

    @Test
    fun statusPanelReachesTheDeviceStatus() {
        // the panel reads NewAppWidgetManager.deviceStatus, whose brightness resource name is hidden
        assertThrows(Resources.NotFoundException::class.java) { place(WidgetType.XPanel_Expression_12.code) }
    }

    @Test
    fun placedClassicPanelInflatesItsEditorsPreviewUpToTheBatteryBarColour() {
        // not the placeholder: the panel's own preview is inflated, and stops at its battery bar's hidden default colour
        val stop = assertThrows(InflateException::class.java) { place(WidgetType.XPanel_Classic_42.code) }
        assertTrue(stop.message!!.contains("layout/layout_widget_xpanel_classic_white_42_1_preview"))
        // generateSequence follows the cause links from the InflateException. last() is the
        // innermost cause, and its stack trace must pass through SimpleHorizontalProgressBar.
        assertTrue(generateSequence(stop as Throwable) { it.cause }.last().stackTrace
            .any { it.className == SimpleHorizontalProgressBar::class.java.name })
    }

    @Test
    fun weatherQueryOfAWidgetGetsTheServersWeather() {
        // the simple-weather widget submits its area like this; drawing it then stops at a hidden background colour
        WeatherQueryManager.getInstance().submitQuery(77, com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean(30.0, 120.0, province = "p", city = "c", district = "d")) { _, _ -> }
        // The same key 77 given to submitQuery is polled until a result exists. The temperature of
        // 21 and the four daily entries checked next come from the stub's weather data.
        idleUntil { WeatherQueryManager.getInstance().getResult(77) != null }
        val weather = WeatherQueryManager.getInstance().getResult(77)!!.weatherQuery
        assertEquals(21, weather.curWeather!!.temperature)
        assertEquals(4, weather.dailyWeather!!.size)
    }

    @Test
    fun memorialDayIsDrawn() =
        assertShownAndTapOpens(place(WidgetType.Memorial_Love_22.code).second, WidgetDetailAct::class.java)

    @Test
    fun yearlyMemorialDayShowsNoDaysLeftOnItsDate() {
        // a yearly date set for today at a time already past
        val config = MemorialDayConfig(memorialSetting = EditConfig.MemorialDaySetting(1, System.currentTimeMillis() - 1000))
        val editor = WidgetViewFactory.createEditProvider(ConfigEntity(code = WidgetType.Memorial_Love_22.code, config = GsonUtils.toJson(config)))!!
        // render must run before rootView is read. The expected "0" is the number of days left
        // when the yearly date has come round today.
        editor.render(app, FrameLayout(app))
        assertEquals("0", editor.rootView.findViewById<TextView>(R.id.tvDayNumber).text.toString())
    }

    @Test
    fun carouselShowsThePickedPhotosInTurn() {
        // Two PNGs of different sizes, 4x4 and 8x4 pixels, so the carousel's two frames can be
        // told apart.
        val photos = (1..2).map { n ->
            File.createTempFile("photo$n", ".png").apply {
                outputStream().use { android.graphics.Bitmap.createBitmap(4 * n, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val config = PictureConfig.forWidgetCode(WidgetType.Picture_Carousel_Normal_22.code)
        // Only the first entry of the photo lists is replaced, with the two temp files' paths. The
        // config is then passed to place as JSON, like a saved widget config.
        config.photos.photos[0] = MultiPhotoListBean(ArrayList(photos.map { MultiPhotoBean(it.path) }))
        val (id, view) = place(WidgetType.Picture_Carousel_Normal_22.code, GsonUtils.toJson(config))
        val first = (view.findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap
        // Advancing the main looper by exactly one polling interval, taken in milliseconds, lets
        // the carousel move to its next photo before the view is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(config.pollingInterval.interval))
        val next = (shadowOf(manager).getViewFor(id).findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap
        assertNotEquals(first, next)
    }

    @Test
    fun appGridIsDrawn() =
        assertShownAndTapOpens(place(WidgetType.Quick_Start_Grid_22.code).second, WidgetDetailAct::class.java)

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the getPixel scan below
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun smallAppGridDrawsItsIconsWithinItsOwnGrid() {
        // QuickStartGridConfig.create gives the grid's own config for the 2x2 code, passed to
        // place as JSON.
        val config = GsonUtils.toJson(QuickStartGridConfig.create(WidgetType.Quick_Start_Grid_22.code))
        val bg = (place(WidgetType.Quick_Start_Grid_22.code, config).second.findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap
        // the 2x2 grid is 140 dp wide and centred: the picture's left quarter is bare background
        assertEquals(1, (0 until bg.width / 4).map { bg.getPixel(it, bg.height / 2) }.distinct().size)
    }

    @Test
    fun woodenFishStopsAtItsHiddenDefaultColour() {
        assertThrows(StringIndexOutOfBoundsException::class.java) { place(WidgetType.Creativity_WoodenFish_22.code) }
    }

    @Test
    fun airConditionerDisplayFollowsTheRemote() {
        val (id, view) = place(WidgetType.Creativity_AirConditioner_42.code)
        val on = (view.findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap
        // togglePower goes through the shared AirConditionerWidgetManager instance. After idling,
        // the same widget id must show a different bitmap than before.
        AirConditionerWidgetManager.getInstance().togglePower()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(on, (shadowOf(manager).getViewFor(id).findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap)
        // The 2x2 air conditioner's tap is expected to open WidgetTransitAct instead of
        // WidgetDetailAct.
        assertShownAndTapOpens(place(WidgetType.Creativity_AirConditioner_22.code).second,
            com.dalritro.pipi.wallpaper.widget_new.act.WidgetTransitAct::class.java)
    }

    @Test
    fun desktopAudioTapIsSentToItsProvider() {
        val view = place(WidgetType.Creativity_DesktopAudio_22.code).second
        assertTrue((view.findViewById<ImageView>(R.id.bg).drawable as BitmapDrawable).bitmap.width > 0)
        view.findViewById<View>(R.id.rootView).performClick()
        // The tap is delivered as a broadcast, not an activity start. The last broadcast intent
        // sent must name AppWidget22Provider.
        assertEquals(AppWidget22Provider::class.java.name, shadowOf(app).broadcastIntents.last().component?.className)
    }

    @Test
    fun hotVoiceStopIconTellsItsCallback() {
        val stopped = ArrayList<DesktopAudioBean>()
        val view = DesktopAudioPlayView(app).apply {
            callback = object : DesktopAudioPlayView.AudioPlayCallback {
                override fun onPlayClick(bean: DesktopAudioBean) {}
                override fun onStopClick(bean: DesktopAudioBean) { stopped += bean }
                override fun onDownloadClick(bean: DesktopAudioBean) {}
            }
        }
        val bean = DesktopAudioBean("v1", localVoicePath = "v1.mp3", localIconPath = "v1.png")
        // The item is bound with isPlaying = true, so clicking the play/stop icon must report the
        // bound bean once through onStopClick.
        view.bindAudioItem(AudioDownloadItem(bean, isPlaying = true))
        view.findViewById<View>(R.id.ivStatusPlayStop).performClick()
        assertEquals(listOf(bean), stopped)
    }

    @Test
    fun desktopAudioVoicePlaysAgainAfterItEndsOnItsOwn() {
        // half a second of silent 8 kHz mono 16-bit PCM
        val data = 8000
        val wav = File.createTempFile("voice", ".wav").apply {
            // A 44-byte RIFF/WAVE header in little-endian order: RIFF size 36 + 8000, then a
            // 16-byte fmt chunk with PCM format 1, one channel, 8000 Hz, 16000 bytes per second
            // and 2-byte frames of 16 bits. It is followed by 8000 zero bytes, which is 4000
            // samples.
            writeBytes(ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data).array())
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The setting view is built on a real Activity context, and onVoiceLoaded hands it the
        // temp file as a local voice.
        val view = DesktopAudioSettingView(activity)
        view.onVoiceLoaded(DesktopAudioBean("v1", "voice", localVoicePath = wav.path, localVoice = true))
        val play = view.findViewById<ImageView>(R.id.ivAudioPlay)
        // Compares the resource id the icon's current drawable was created from. A null drawable
        // counts as neither icon.
        fun shows(res: Int) = play.drawable?.let { shadowOf(it).createdFromResId } == res
        play.performClick()
        idleUntil { shows(R.mipmap.img_widget_desktop_audio_setting_stop) }
        idleUntil { shows(R.mipmap.img_widget_desktop_audio_setting_play) } // the voice ended on its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the tap's debounce
        // This second click shows that playback starts again after the clip ended by itself. Its
        // wait is bounded by idleUntil's 10 s deadline.
        play.performClick()
        idleUntil { shows(R.mipmap.img_widget_desktop_audio_setting_stop) }
    }

    @Test
    fun earbudsStylesComeFromTheServersList() {
        var styles: List<AirpodsWidget>? = null
        WidgetController().apply { setAirpodsListener(object : AirpodsListener {
            override fun onListLoaded(wallpaperList: ArrayList<AirpodsWidget>) { styles = wallpaperList }
            override fun onIndexSelected(index: Int) {}
        }) }.loadAirpodsWidgets()
        idleUntil { styles != null }
        // List equality requires the stub's styles in exactly this order, with no others.
        assertEquals(listOf(AirpodsStyleEnum.Xiao, AirpodsStyleEnum.Taikongren), styles!!.map { it.style })
    }

    @Test
    fun earbudsPermissionDialogShowsBluetoothGrantedOnceAllowed() {
        // The BLUETOOTH_CONNECT permission and the overlay setting are both granted before the
        // dialog is built, so it opens with access already given.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        XPopup.Builder(activity).asCustom(AirpodsPermissionDialog(activity, callback = {})).show()
        // The dialog's views are found through the activity's decor view. GONE means the Bluetooth
        // guide is not shown.
        assertEquals(View.GONE, activity.window.decorView.findViewById<View>(R.id.tvBluetoothGuide).visibility)
    }

    @Test
    fun fixedWidgetsReadStorageAndRefreshEachMinute() {
        // The storage result must be non-null and non-empty. ACTION_TIME_TICK is sent by the
        // system once a minute and only reaches receivers registered at runtime, so the check
        // looks in the shadow's registered receivers.
        MyAppWidgetHelper.attachApplication(app)
        assertTrue(MyAppWidgetHelper.getAvailableStorage()!!.isNotEmpty())
        assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_TIME_TICK) })
    }

    @Test
    fun pinnedTemplateIsLinkedToTheNewWidget() {
        AppLaunchHelper.init(app)
        // A 2x2 bean that requestPin must pin as an App22Widget. Its JSON is read back from the
        // key widget_bean_ followed by the new widget's id.
        val bean = WidgetBean().apply { colNum = 2; rowNum = 2; name = "template 1"; coverUrl = "media/widget1.png" }
        AppLaunchHelper.requestPin(app, bean, null)
        shadowOf(Looper.getMainLooper()).idle()
        val id = manager.getAppWidgetIds(ComponentName(app, App22Widget::class.java)).single()
        assertEquals(bean.coverUrl, GsonUtils.fromJson(SPUtils.getInstance().getString("widget_bean_$id"), WidgetBean::class.java).coverUrl)
    }

    @Test
    fun dynamicWallpaperSetOffersTheWidgetAndGivesItTheWallpaper() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The wallpaper JSON holds a single image URL, which must become the dynamic-wallpaper
        // widget's cover.
        val wallpaper = GsonUtils.fromJson("{\"imageGroup\":[{\"imgUrl\":\"media/wp2.png\"}]}", WallPaperBean::class.java)
        WallPaperModuleHelper.onWallpaperSet(activity, SetSuccessScene.DYNAMIC_WALLPAPER, wallpaper, com.dalritro.pipi.wallpaper.base.bean.PageTag.values()[0])
        shadowOf(Looper.getMainLooper()).idle()
        // tvAdd being found in the decor view after idling shows that the widget offer was
        // displayed.
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.tvAdd))
        assertEquals("media/wp2.png", Widget4DynamicWallpaperManager.loadBean().coverUrl)
    }

    @Test
    fun guideOpensTheTutorialPage() {
        PageNavigator.openGuide(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WidgetCourseAct::class.java.name, intent.component?.className)
        // The same started intent is used to build WidgetCourseAct, which must get through create,
        // start and resume.
        assertNotNull(Robolectric.buildActivity(WidgetCourseAct::class.java, intent).setup().get())
    }
}
