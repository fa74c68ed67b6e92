/*
 * Exercises the process-wide AirConditionerWidgetManager against SharedPreferences. Every action
 * writes the new state, and loadState reads it back. Preferences are cleared before each test, so
 * every test starts from the default state, which the first assert shows to be powered on.
 */
package com.dalritro.pipi.wallpaper.widget_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState;
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The air-conditioner widget's state, saved by AirConditionerWidgetManager and read back by the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirConditionerWidgetTest {

    /**
     * The manager is one shared instance for all tests. Only its saved preferences are reset
     * between them.
     */
    private final AirConditionerWidgetManager manager = AirConditionerWidgetManager.Companion.getInstance();

    @Before
    public void freshState() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void powerToggleIsSavedAndOffBlocksTheControls() {
        assertTrue(manager.loadState().getState());
        manager.togglePower();
        AirConditionerWidgetState off = manager.loadState();
        assertFalse(off.getState());
        manager.increaseTemperature();
        manager.increaseWindSpeed();
        manager.toggleMode();
        // The whole state is compared. While the power is off, the temperature, wind and mode
        // actions all leave it exactly as it was.
        assertEquals(off, manager.loadState());
    }

    @Test
    public void temperatureStaysWithinItsRangeAndWindAndModeCycle() {
        // Ten increases from the default end at 30, and twenty decreases then end at 16. The
        // temperature is therefore held to 16..30 and never wraps round, and both loop counts only
        // need to be larger than the range.
        for (int i = 0; i < 10; i++) manager.increaseTemperature();
        assertEquals(30, manager.loadState().getTemperature());
        for (int i = 0; i < 20; i++) manager.decreaseTemperature();
        assertEquals(16, manager.loadState().getTemperature());
        // From the default state, one wind increase wraps round to MIN_WIND_SPEED, and one mode
        // toggle gives MODE_HEAT.
        manager.increaseWindSpeed();
        assertEquals(AirConditionerWidgetManager.MIN_WIND_SPEED, manager.loadState().getWindSpeed());
        manager.toggleMode();
        assertEquals(AirConditionerWidgetManager.MODE_HEAT, manager.loadState().getMode());
    }
}
