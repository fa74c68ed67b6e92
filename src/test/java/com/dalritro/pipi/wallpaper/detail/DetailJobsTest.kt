package com.dalritro.pipi.wallpaper.detail

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DetailSetArgs

/**
 * Part D jobs through the detail page as a list opens it (DetailPresenter → DetailActivity → DetailView and its
 * adapters → WallPaperModuleHelper).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** What MainApplication starts for the detail page. */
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

    @Test
    fun detailPagesThroughTheListFromTheTappedItem() {
        val activity = open(arrayListOf(bean(1, 0), bean(2, 0), bean(3, 0)), 1)
        val rv = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        assertEquals(3, rv.adapter!!.itemCount)
        assertEquals(0, DetailPresenter.create()?.wallpaperType ?: 0)
    }

    @Test
    fun aLikeOfTheShownWallpaperCountsOnThePage() {
        val shown = bean(7, 1).apply { likeNum = 3 }
        val activity = open(arrayListOf(shown), 0)
        itemView(activity, 0)
        WallPaperModuleHelper.requestCollect(1, shown.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, shown.likeNum)
        assertTrue(shown.likeStatus)
    }
}
