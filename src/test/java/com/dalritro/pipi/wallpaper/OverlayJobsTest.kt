/*
 * Robolectric tests for the text lock's exempt-time wheel, the slide-in popup animator, the
 * charging animation's service binding, the island page, and the accessibility path that reports
 * the foreground app. Two tests pin where a path stops instead of where it would end: the island
 * page must throw from colour parsing in its slider, and the accessibility service must log the
 * foreground package before a Boolean cast error. Services are created with Robolectric and routed
 * through the shadow application's bind table, so binding reaches them without a running system.
 */
package com.dalritro.pipi.wallpaper

import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockExemptDisturbTimeDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockExemptDisturbTimeDialog.ExemptDisturbTimeEnum
import com.lxj.xpopup.XPopup
import com.pipi.wallpaper.view.wheel.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import unnamed.AppConfig
import unnamed.DecorateManager
import unnamed.SlideInAnimator
import java.time.Duration

/** The lock settings and overlays (the text lock, pets and decoration are in MiscJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlayJobsTest : JobsTest() {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun exemptTimeWheelOffersTheIntervalsAndHandsBackTheChosenOne() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        var chosen: ExemptDisturbTimeEnum? = null
        // The dialog's lambda stores the chosen interval so it can be checked after the confirm
        // click.
        XPopup.Builder(page).asCustom(TextLockExemptDisturbTimeDialog(page) { chosen = it }).show()
        idle()
        val wheel = find(page.window.decorView, WheelView::class.java)!!
        assertEquals(ExemptDisturbTimeEnum.values().size, wheel.itemsCount)
        // The wheel lists every enum value, and item 2 must map to FiveMinutes, so the order of
        // ExemptDisturbTimeEnum's values is part of what is checked.
        wheel.setCurrentItem(2)
        page.window.decorView.findViewById<View>(R.id.confirm).performClick()
        assertEquals(ExemptDisturbTimeEnum.FiveMinutes, chosen)
    }

    @Test
    fun aPopupSlidInFromOffScreenEndsFullSizeAndOpaque() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        val animator = SlideInAnimator().apply { view = View(page) }
        page.setContentView(animator.view)
        animator.hideOffscreen()
        animator.animateIn()
        // hideOffscreen puts the view in its start state. One second of main-looper time must be
        // enough for the animation to end at scale 1, alpha 1 and translation 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1f, 1f, 1f, 0f), animator.view.run { listOf(scaleX, scaleY, alpha, translationX) })
    }

    @Test
    fun chargingAnimationBindsItsServiceForTheWallpaper() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        // Bindings are counted before the call because the shadow application may already hold
        // some; exactly one more must appear.
        val before = shadowOf(app).boundServiceConnections.size
        ChargeManager.batteryReceiver = null // the singleton outlives an earlier test's application
        ChargeManager.applyWallPaper(page, WallPaperBean().apply { id = 5; wallpaperType = 0 })
        assertEquals(before + 1, shadowOf(app).boundServiceConnections.size)
    }

    @Test
    fun islandPageStopsOnItsSlidersColours() {
        val stop = runCatching { Robolectric.buildActivity(DesktopIslandMainActivity::class.java).setup() }.exceptionOrNull()!!
        // generateSequence follows cause until it is null, so last() is the innermost exception.
        val frames = generateSequence(stop) { it.cause }.last().stackTrace
        assertTrue(stop.toString(), frames.any { it.methodName == "parseColor" } && frames.any { it.className.endsWith("DragProgressBar") })
    }

    @Test
    fun aForegroundAppReachesTheDecorationUpToItsHiddenFlag() {
        // The manifest must declare exactly one accessibility service in this package (single()
        // throws otherwise), with the decorate XML as its meta-data.
        val declared = app.packageManager.queryIntentServices(
            Intent("android.accessibilityservice.AccessibilityService").setPackage(app.packageName), PackageManager.GET_META_DATA
        ).single().serviceInfo
        assertEquals(R.xml.accessibility_decorate, declared.metaData.getInt("android.accessibilityservice"))
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        val decorate = Robolectric.buildService(DecorateService::class.java).create().get()
        // Binding to DecorateService is routed to this instance, so saveAndBind connects to it
        // inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DecorateService::class.java), decorate.onBind(Intent()))
        DecorateManager.saveAndBind(page, WallPaperBean().apply { id = 5; wallpaperType = 0 }) // as the decorate detail sets it
        AppConfig.application = app
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE // a debug build logs the path
        // The service class is taken from the manifest entry instead of being named. It is driven
        // by a window-state event whose root belongs to another package.
        val hub = Robolectric.setupService(Class.forName(declared.name).asSubclass(AccessibilityService::class.java))
        shadowOf(hub).setRootInActiveWindow(AccessibilityNodeInfo.obtain().apply { packageName = "com.example.chat" })
        hub.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
        // The foreground app goes to DecorateManager.onSettingChanged, which reads its service flag under the hidden key,
        // where the decoration's wallpaper JSON now sits: the service logs and swallows the ClassCastException, so the
        // decoration, the text lock and the island are not told
        val logs = ShadowLog.getLogs().map { it.msg }
        // The package name must be logged before the first line that mentions java.lang.Boolean.
        // If the package is missing, indexOf gives -1, which is out of range. If the Boolean line
        // is missing, indexOfFirst gives -1 and the range is empty. Either way the test fails.
        assertTrue(logs.toString(), logs.indexOf("com.example.chat") in 0 until logs.indexOfFirst { it.contains("java.lang.Boolean") })
    }
}
