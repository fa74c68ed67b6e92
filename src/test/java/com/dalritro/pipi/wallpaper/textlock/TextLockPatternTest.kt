/*
 * Tests the text lock's pattern helper and its cell grid under Robolectric. A pattern is set by
 * drawing it twice with one helper and is checked later by a fresh helper, so the stored pattern
 * has to outlive the helper instance. The SPUtils store is cleared before each test, so every test
 * starts with no pattern. The draw and unlock extensions turn the helper's callbacks into return
 * values, and the last test checks the cell geometry from CellFactory.
 */
package com.dalritro.pipi.wallpaper.textlock

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.textlock.utils.CellFactory
import com.dalritro.pipi.wallpaper.textlock.utils.PatternHelper
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The text lock's pattern (set by drawing it twice, then unlocking) and its 3x3 cells. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextLockPatternTest {

    @Before
    fun setUp() {
        // SPUtils needs Utils initialised with the application before the store can be cleared.
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().clear(true)
    }

    /**
     * The callback must run before checkDrawLine returns; otherwise state stays null and the !!
     * throws.
     */
    private fun PatternHelper.draw(vararg cells: Int): LockViewState {
        var state: LockViewState? = null
        checkDrawLine(cells.toList()) { state = it }
        return state!!
    }

    /**
     * Same synchronous contract as draw, through checkUnlock.
     */
    private fun PatternHelper.unlock(vararg cells: Int): LockViewState {
        var state: LockViewState? = null
        checkUnlock(cells.toList()) { state = it }
        return state!!
    }

    @Test
    fun patternDrawnTwiceUnlocksOnlyWithTheSameLine() {
        val setting = PatternHelper()
        assertEquals(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, setting.draw(0, 4, 8, 5))
        assertEquals(LockViewState.FINISH_DRAW_LINE_FOR_SECOND, setting.draw(0, 4, 8, 5))

        val lock = PatternHelper()
        // A new helper unlocks with the line set by the other helper, so the pattern comes from
        // storage.
        assertEquals(LockViewState.FINISH_UNLOCK, lock.unlock(0, 4, 8, 5))
        // A prefix of the pattern, here three of its four cells, fails to unlock.
        assertEquals(LockViewState.ERROR_UNLOCK, lock.unlock(0, 4, 8))
        // The same cells in reverse order fail, so the order of cells counts.
        assertEquals(LockViewState.ERROR_UNLOCK, lock.unlock(5, 8, 4, 0))
    }

    @Test
    fun secondDrawingThatDiffersKeepsNoPattern() {
        val setting = PatternHelper()
        setting.draw(0, 1, 2)
        assertEquals(LockViewState.ERROR_DRAW_LINE_FOR_SECOND, setting.draw(0, 1, 5))
        // After a mismatched second drawing, the first line does not unlock, so nothing was
        // stored.
        assertEquals(LockViewState.ERROR_UNLOCK, PatternHelper().unlock(0, 1, 2))

        // reset returns the setting helper to its first-drawing state.
        setting.reset()
        assertEquals(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, setting.draw(6, 7, 8))
    }

    @Test
    fun cellsLieOnAThreeByThreeGridAndAreHitInsideTheirRadius() {
        // An 800 by 800 area with all four paddings at zero.
        val cells = CellFactory.createCells(800, 800, 0, 0, 0, 0)
        assertEquals(9, cells.size)
        // Cells are ordered row by row, so index 4 is row 1 and column 1, and index 7 is row 2.
        val centre = cells[4]
        assertEquals(1, centre.row)
        assertEquals(1, centre.column)
        // Centres are 300 apart on each axis, at 100, 400 and 700, so the middle cell sits at 400.
        assertEquals(400f, centre.x, 0.01f)
        assertEquals(400f, centre.y, 0.01f)
        // A point 1 pixel inside the radius counts as a hit, and a point 1 pixel outside it does
        // not.
        assertTrue(centre.contains(400f + centre.radius - 1, 400f))
        assertFalse(centre.contains(400f + centre.radius + 1, 400f))
        assertEquals(700f, cells[8].x, 0.01f)
        assertEquals(2, cells[7].row)
    }
}
