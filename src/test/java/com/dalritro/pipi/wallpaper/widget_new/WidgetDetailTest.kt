package com.dalritro.pipi.wallpaper.widget_new

import android.os.Looper
import android.widget.SeekBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import org.robolectric.RuntimeEnvironment
import com.dalritro.pipi.wallpaper.MainApplication
import org.junit.After
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.AppConfig
import unnamed.WidgetController
import java.io.File
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundAlphaView

/** E2: a widget's detail screen, its settings panel and the config it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetDetailTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        val data = File("../stubs/server/data")
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        AppConfig.serverUrl = server.url()
        // the screens reach the app through MainApplication.getInstance(); its own start (SDKs, pet service) is not under test
        val app = MainApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication())
        MainApplication.bindInstance(app)
    }

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun unreadableSavedConfigFallsBackToTheWidgetsDefaults() {
        val entity = unnamed.ConfigEntity(code = WidgetType.XPanel_Expression_12.code, config = "{not json")
        val provider = unnamed.WidgetViewFactory.createEditProvider(entity)!!
        val defaults = BatteryCustomConfig.create(WidgetType.XPanel_Expression_12.code)
        assertEquals(defaults.alpha, entity.copy(config = provider.getConfigJson()).parseConfig(BatteryCustomConfig::class.java)!!.alpha)
        assertEquals(WidgetType.XPanel_Expression_12.code, provider.buildConfig().code)
    }
}
