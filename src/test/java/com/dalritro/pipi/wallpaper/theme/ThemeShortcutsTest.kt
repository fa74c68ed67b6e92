/*
 * Checks, under Robolectric, that handing ShortcutsManager a list of theme apps ends with one
 * pinned launcher shortcut per app. setUp gives the utility library the test application, builds a
 * real activity and registers it with ShortcutsManager. tearDown unregisters it, so the next test
 * starts unregistered. The test drains the main looper so that the queued pin requests all run
 * before the system ShortcutManager is read.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsTransitAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A theme's app icons become pinned shortcuts, one after the other, each opening the transit page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeShortcutsTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The application is handed to Utils before the activity is built and registered, so
        // anything those steps do through Utils already has a context.
        Utils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShortcutsManager.register(activity)
    }

    @After
    fun tearDown() {
        ShortcutsManager.unregister(activity)
    }

    /**
     * Every app gets theme id 701, so the expected ids below differ only in their package part.
     * The 8x8 bitmap gives each app a real drawable icon to put on its shortcut.
     */
    private fun app(label: String, packageName: String) = AppInfoBean(
        label = label,
        packageName = packageName,
        themeId = 701L,
        icon = BitmapDrawable(activity.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
    )

    @Test
    fun pendingAppsArePinnedInTurnAsTransitShortcuts() {
        ShortcutsManager.setPendingApps(listOf(app("Clock", "com.android.deskclock"), app("Camera", "com.android.camera")))
        // The pins are posted to the main looper rather than made at once. idle() runs all of
        // them, the second as well as the first, before the pinned list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The list is sorted because the pin order is not part of the check. Each id is the theme
        // id followed by the package, for example 701 + com.android.camera, so Camera sorts first
        // and pinned[0] is Camera.
        val pinned = activity.getSystemService(ShortcutManager::class.java).pinnedShortcuts.sortedBy { it.id }
        assertEquals(listOf("701com.android.camera", "701com.android.deskclock"), pinned.map { it.id })
        // The shortcut belongs to NullIcon4ThemeAct, while tapping it starts ShortcutsTransitAct.
        assertEquals(ComponentName(activity, NullIcon4ThemeAct::class.java), pinned[0].activity)
        assertEquals(ComponentName(activity, ShortcutsTransitAct::class.java), pinned[0].intent!!.component)
        assertEquals("Camera", pinned[0].shortLabel)
    }
}
