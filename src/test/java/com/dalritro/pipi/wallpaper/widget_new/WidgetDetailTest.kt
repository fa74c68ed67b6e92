/*
 * Gives the edit provider for XPanel_Expression_12 a saved config that is not valid JSON and
 * checks that it falls back to defaults. The JSON it writes out parses to the widget's default
 * alpha, and the config it builds keeps the widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new

import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The config a widget's edit provider reads back and saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetDetailTest {
    @Test
    fun unreadableSavedConfigFallsBackToTheWidgetsDefaults() {
        val entity = unnamed.ConfigEntity(code = WidgetType.XPanel_Expression_12.code, config = "{not json")
        val provider = unnamed.WidgetViewFactory.createEditProvider(entity)!!
        val defaults = BatteryCustomConfig.create(WidgetType.XPanel_Expression_12.code)
        // The provider's JSON is put back into a copy of the entity and parsed with parseConfig,
        // the same way a saved record is read.
        assertEquals(defaults.alpha, entity.copy(config = provider.getConfigJson()).parseConfig(BatteryCustomConfig::class.java)!!.alpha)
        assertEquals(WidgetType.XPanel_Expression_12.code, provider.buildConfig().code)
    }
}
