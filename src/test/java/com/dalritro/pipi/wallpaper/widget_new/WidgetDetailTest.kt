package com.dalritro.pipi.wallpaper.widget_new

import android.app.Application
import android.os.Looper
import android.widget.SeekBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
    fun alphaSetInThePanelIsInTheSavedConfig() {
        val act = Robolectric.buildActivity(WidgetDetailAct::class.java).setup().get()
        // the intent's keys are hidden (""), so the detail is requested for the screen as its presenter does
        WidgetController().apply { setWidgetDetailListener(act) }.loadWidgetDetail(WidgetType.Clock_Simple_22.code)
        idleUntil { act.widgetList.isNotEmpty() }
        val index = act.widgetList.indexOfFirst { it.configEntity.code == WidgetType.Clock_Simple_22.code }
        val provider = act.widgetList[index]
        // the user swipes the previews; the one that settles in the middle gets the settings panel
        val list = act.findViewById<RecyclerView>(R.id.rcvList)
        val panel = act.findViewById<WidgetDetailConfigLayout>(R.id.configContainer)
        if (index == 0) {
            list.smoothScrollToPosition(1)
            idleUntil { panel.baseAppWidgetEditProvider != null }
        }
        list.smoothScrollToPosition(index)
        idleUntil { panel.baseAppWidgetEditProvider == provider }

        panel.findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).findViewById<SeekBar>(R.id.progress).progress = 40
        act.findViewById<android.view.View>(R.id.abSaveToMyWidget).performClick()
        idleUntil { provider.configEntity.config.isNotEmpty() }
        assertEquals(40, provider.configEntity.parseConfig(ClockCustomConfig::class.java)!!.alpha)
    }

    @Test
    fun unreadableSavedConfigFallsBackToTheWidgetsDefaults() {
        val entity = unnamed.ConfigEntity(code = WidgetType.Clock_Simple_42.code, config = "{not json")
        val provider = unnamed.WidgetViewFactory.createEditProvider(entity)!!
        val defaults = ClockCustomConfig.forWidgetCode(WidgetType.Clock_Simple_42.code)
        assertEquals(defaults.alpha, entity.copy(config = provider.getConfigJson()).parseConfig(ClockCustomConfig::class.java)!!.alpha)
        assertEquals(WidgetType.Clock_Simple_42.code, provider.buildConfig().code)
    }
}
