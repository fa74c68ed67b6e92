/*
 * Shared set-up for the Robolectric job tests. Before each test, a StubServer starts from the
 * stubs data folder, the app's server URL points at it, and SPUtils starts empty. After each test,
 * the server stops and app-wide state resets. Tests drive the main looper by hand: waitUntil and
 * stopOf step it 50 ms at a time against a 10-second wall-clock limit, while host, find and popup
 * reach a fragment's page and its views.
 */
package com.dalritro.pipi.wallpaper

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.AppConfig
import unnamed.AppUserState
import unnamed.PopupManager
import java.io.File
import java.time.Duration

/** Base of the job tests: the server stand-in started in-process, a page that hosts a fragment, and waiting. */
abstract class JobsTest {
    lateinit var server: StubServer

    /** Hosts one of the app's fragments, as the app's pages do. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun startServer() {
        val data = File("../stubs/server/data")
        // The data folder is tried one level up first, then under the working directory.
        server = StubServer(if (data.isDirectory) data else File("stubs/server/data"), 0)
        AppConfig.serverUrl = server.url()
        Utils.init(RuntimeEnvironment.getApplication())
        // SPUtils keeps its store across tests, so each test starts from empty preferences.
        SPUtils.getInstance().clear(true)
    }

    /** Forgets the app-wide state a test leaves: open popups (they hold back full-screen ads), the account and the session's token. */
    @After
    fun stopServer() {
        server.stop()
        PopupManager.clear()
        AppUserState.setUserInfo(null)
        AppConfig.token = ""
    }

    /**
     * Runs only the tasks due now, without moving the looper's clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the looper and lets 50 ms of its clock pass (for delayed posts). */
    private fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun waitUntil(what: String, done: () -> Boolean) {
        // The limit is wall-clock time. The 10 ms sleep lets server replies on other threads post
        // back before the next round.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            advance()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** Runs the looper until the page stops on an exception (a hidden-string stop) and returns it. */
    fun stopOf(what: String): Throwable {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // An exception from a posted task surfaces from advance and becomes the stop returned.
            // If 10 seconds pass without one, the test fails.
            try {
                advance()
            } catch (e: Throwable) {
                return e
            }
            Thread.sleep(10)
        }
        throw AssertionError("no stop: $what")
    }

    /** Opens a page that stops on a hidden-string stop, while it opens or once its data comes, and returns the stop. */
    fun stopOfOpening(page: ActivityController<*>, what: String): Throwable = try {
        // setup may throw while the page is being created, and the catch below returns that
        // exception. Otherwise the stop comes later, from the looper.
        page.setup()
        stopOf(what)
    } catch (e: Throwable) {
        e
    }

    fun host(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists when host returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    /** The first view of [type] in [root] (popups show on the page's decor view). */
    fun <T : View> find(root: View, type: Class<T>): T? {
        // Searches depth-first in child order, root included, so the first match in layout order
        // wins.
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    fun <T : View> popup(host: android.app.Activity, type: Class<T>): T? = find(host.window.decorView, type)

    /** Lays a list out so that its rows exist. */
    fun layout(view: View) {
        // Exact 1080×1920 specs give the view a fixed size, so a RecyclerView binds the rows that
        // fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
