package com.dalritro.pipi.wallpaper.detail

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DetailSetArgs
import java.io.File
import java.io.FileOutputStream

/**
 * The set and download cases of src/test/java's DetailJobsTest, waiting until they pass; they join that class
 * (same setup: the detail page opened as a list tap opens it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initDownloads() = DownloadHelper.init(app)

    private fun bean(id: Int, type: Int) = WallPaperBean().apply {
        this.id = id
        wallpaperType = type
        wallpaperName = "w$id"
        wallpaperImg = "media/wp$id.png"
        downloadUrl = if (type == 0) "media/video.mp4" else "media/wp$id.png"
    }

    /** Opens the detail page the way a list tap does and returns it with the given item in front. */
    private fun open(list: ArrayList<WallPaperBean>, position: Int): DetailActivity {
        DetailPresenter.start(app, DetailSetArgs(list, position), PageTag.MAIN, type = list[position].wallpaperType)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun itemView(activity: DetailActivity, position: Int): View {
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun localFile(bean: WallPaperBean, image: Boolean): File =
        File(WallPaperModuleHelper.getWallpaperLocalPath(app, bean)).apply {
            parentFile?.mkdirs()
            FileOutputStream(this).use {
                if (image) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
                else it.write(ByteArray(16))
            }
        }

    @Test
    fun settingAVideoAsksForTheVideoServiceThenShowsTheSuccess() {
        val video = bean(2, 0)
        localFile(video, image = false)
        val activity = open(arrayListOf(video), 0)
        itemView(activity, 0).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallPaperModuleHelper.REQUEST_VIDEO, picker.requestCode)
        assertEquals(VideoWallpaperService::class.java.name,
            (picker.intent.extras!!.keySet().map { picker.intent.extras!!.get(it) }.first { it is ComponentName } as ComponentName).className)
        assertEquals(video.id, WallPaperModuleHelper.getSavedWallpaper()!!.id)

        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, VideoWallpaperService::class.java))
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, WallPaperModuleHelper.getWallpaperCount(WallpaperEnumType.VideoWallpaper))
    }

    @Test
    fun settingAnImageOnTheHomeScreenReachesTheWallpaperManager() {
        val image = bean(1, 1)
        localFile(image, image = true)
        val activity = open(arrayListOf(image), 0)
        itemView(activity, 0).findViewById<View>(R.id.setWallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.desktop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun downloadingAnImageSavesItToTheGallery() {
        val image = bean(1, 1)
        localFile(image, image = true)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open(arrayListOf(image), 0)
        itemView(activity, 0).findViewById<View>(R.id.ivDownload).performClick()
        val end = System.currentTimeMillis() + 10_000
        var count = 0
        while (count == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)?.use { count = it.count }
            Thread.sleep(20)
        }
        assertTrue(count > 0)
    }

}
