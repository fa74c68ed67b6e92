package com.dalritro.pipi.wallpaper.widget_new

import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import unnamed.AppConfig
import java.io.File

/** E2: the config a widget's edit provider reads back and saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetDetailTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        val data = File("../stubs/server/data")
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        AppConfig.serverUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun unreadableSavedConfigFallsBackToTheWidgetsDefaults() {
        val entity = unnamed.ConfigEntity(code = WidgetType.XPanel_Expression_12.code, config = "{not json")
        val provider = unnamed.WidgetViewFactory.createEditProvider(entity)!!
        val defaults = BatteryCustomConfig.create(WidgetType.XPanel_Expression_12.code)
        assertEquals(defaults.alpha, entity.copy(config = provider.getConfigJson()).parseConfig(BatteryCustomConfig::class.java)!!.alpha)
        assertEquals(WidgetType.XPanel_Expression_12.code, provider.buildConfig().code)
    }
}
