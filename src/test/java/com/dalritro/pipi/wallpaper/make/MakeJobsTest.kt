/*
 * Tests the video-making flow and the list of the user's own made videos under Robolectric. The
 * first test follows one path from the effects page's add button through the make selector and the
 * system content picker to the video editor. It ends at the live-wallpaper chooser and checks that
 * the saved wallpaper file matches the picked video. The second test writes a made file into
 * external storage, loads it through the home presenter's make list and opens it in the detail
 * page. Both tests share the store cleared before each test, and both use the looper-draining
 * helpers.
 */
package com.dalritro.pipi.wallpaper.make

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MiscJobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.magic.EffectsFragment
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import unnamed.DetailSetArgs
import unnamed.WallPaperListCallback
import java.io.File

/** Making a wallpaper from a picked video and the list of the user's makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakeJobsTest {
    /**
     * The Robolectric application for the running test, used for its directories, its shadow and
     * as the context for started activities.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test. The argument true makes SPUtils commit the clear at once instead of
     * applying it later, so no earlier value is visible when the test starts.
     */
    @Before
    fun clearStore() = SPUtils.getInstance().clear(true) // its store outlives each test's application

    /**
     * Polls for up to 10 seconds. Each round drains the main looper so posted callbacks run, then
     * sleeps 10 ms so background work gets real time. For example, a result posted by a worker
     * thread after about 30 ms is seen on the fourth or fifth round.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when the deadline passes without the condition ever holding; the message
        // names what was awaited.
        throw AssertionError("timed out: $what")
    }

    /**
     * Drains the main looper after the click so any work the click posts has run before the test
     * inspects the result.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A video on the device, as the system picker hands it back. */
    private fun pickedVideo(): Uri {
        // Looks for the video first relative to the module directory and then relative to the
        // project root, because the test's working directory can be either. If neither file
        // exists, copyTo fails.
        val data = File("../stubs/server/data/media/video.mp4").takeIf { it.isFile } ?: File("stubs/server/data/media/video.mp4")
        // Overwrites the cache copy on every call, so calling this twice, as the first test does,
        // gives the same file and length.
        return Uri.fromFile(File(app.cacheDir, "picked.mp4").also { data.copyTo(it, true) })
    }

    @Test
    fun aPickedVideoIsMadeIntoTheVideoWallpaper() {
        val effects = EffectsFragment()
        val host = Robolectric.buildActivity(MiscJobsTest.Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, effects).commitNow()
        // The add button's click starts the make selector, which is taken from the host's started
        // intents on the next line.
        effects.requireView().findViewById<View>(R.id.imgAdd).performClick()
        val selector = Robolectric.buildActivity(MakeSelectorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The media permissions are granted before the make button is pressed, because the test
        // expects the content picker request to come straight after.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        click(selector, R.id.makeVideo)
        val pick = shadowOf(selector).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands the picked file's URI back to the selector as a successful picker result, as the
        // system picker would.
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pickedVideo()))
        shadowOf(Looper.getMainLooper()).idle()

        val editorIntent = shadowOf(selector).nextStartedActivity
        assertEquals(MakeVideoActivity::class.java.name, editorIntent.component!!.className)
        val editor = Robolectric.buildActivity(MakeVideoActivity::class.java, editorIntent).setup().get()
        click(editor, R.id.tvSetWallpaper)
        var picker: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the request it returns, so the last non-null one is
        // kept between polls. The loop ends only once that request carries code 500.
        waitUntil("picker") { picker = shadowOf(editor).nextStartedActivityForResult ?: picker; picker?.requestCode == 500 }
        // Finds the wallpaper service by searching every extra for a ComponentName, without
        // depending on the extra's key.
        val service = picker!!.intent.extras!!.keySet().map { picker!!.intent.extras!!.get(it) }.first { it is ComponentName } as ComponentName
        assertEquals(VideoWallpaperService::class.java.name, service.className)
        val made = File(WallPaperModuleHelper.getSavedWallpaper()!!.localPathBean!!.path!!)
        // The made wallpaper must have exactly the picked video's byte length.
        assertEquals(File(pickedVideo().path!!).length(), made.length())
    }

    @Test
    fun theUsersMadeVideosListAndOpenInTheDetail() {
        // A made video as the make pages keep it (its name with the separators its hidden strings drop).
        val made = File(app.getExternalFilesDir(null), "7.mp4").apply { writeBytes(ByteArray(16)) }
        // Filled by the presenter's callback; waitUntil polls it for a non-null value.
        var list: ArrayList<WallPaperBean>? = null
        val presenter = HomePresenter()
        presenter.attachView(object : WallPaperListCallback {
            override fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>) {
                list = wallPapers
            }
        })
        // Asks for page 1 of the make list.
        presenter.loadMakeVideoList(1)
        waitUntil("makes") { list != null }
        // single() fails unless exactly the one written file is listed.
        assertEquals(made.path, WallPaperModuleHelper.getWallpaperLocalPath(app, list!!.single()))

        // Opens the detail on the loaded list at index 0 with the make-for-mine page tag; it
        // starts from the application context, so the started intent is read from the
        // application's shadow.
        DetailPresenter.openDetail(app, DetailSetArgs(list!!, 0), pageTag = PageTag.MAKE_FOR_MINE, type = 0)
        assertEquals(DetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
