package com.dalritro.pipi.wallpaper.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.home.act.SuggestAct
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.home.fragment.WallpaperListFragment
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.search.WallpaperList4SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import unnamed.AppConfig
import java.io.File

/** Home and browsing (Part C) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {

    /** Hosts one of the app's fragments, as the main screen's pager does. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var server: StubServer

    @Before
    fun start() {
        val data = File("../stubs/server/data").takeIf { it.isDirectory } ?: File("stubs/server/data")
        server = StubServer(data, 0)
        AppConfig.serverUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun homeFeed(): Pair<Host, HomeFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = HomeFragment().withLoadType(0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return host to home
    }

    private fun click(activity: Activity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), position)
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type))
            .setup().get()

    @Test
    fun homeFeedShowsServerCategoriesAndWallpapersAndATapOpensTheDetail() {
        val (host, home) = homeFeed()
        waitUntil("category tabs") {
            (home.view?.findViewById<ViewPager2>(R.id.vpHome)?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(3, home.view!!.findViewById<ViewPager2>(R.id.vpHome).adapter!!.itemCount)
        val list = home.childFragmentManager.fragments.filterIsInstance<WallpaperListFragment>().first()
        waitUntil("wallpapers") { list.adapter.data.any { it.type == 0 } }

        val data = list.adapter.data
        click(host, list.adapter, data.indexOfFirst { it.type == 0 })
        assertEquals(DetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeFeedRowsOpenTheirPagesByType() {
        val (host, home) = homeFeed()
        waitUntil("category tabs") { home.childFragmentManager.fragments.any { it is WallpaperListFragment } }
        val list = home.childFragmentManager.fragments.filterIsInstance<WallpaperListFragment>().first()
        waitUntil("wallpapers") { list.adapter.data.isNotEmpty() }
        val data: List<WallPaperBean> = list.adapter.data

        // home item type 1 is the daily recommendation row, 2 a subject row
        click(host, list.adapter, data.indexOfFirst { it.type == 5 })
        assertEquals(DayRecommendActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        click(host, list.adapter, data.indexOfFirst { it.type == 6 })
        assertEquals(WallPaperListByTagActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeFeedWithoutServerShowsTheNoNetworkView() {
        server.stop()
        val (_, home) = homeFeed()
        waitUntil("no-network view") {
            home.view?.findViewById<View>(R.id.clNoNetRoot)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun searchShowsGuessesAndFindsWallpapers() {
        val search = launch(SearchActivity::class.java)
        val guesses = search.findViewById<RecyclerView>(R.id.rcvGuessList)
        waitUntil("guesses") { (guesses.adapter?.itemCount ?: 0) > 0 }

        val input = search.findViewById<EditText>(R.id.edtSearch)
        input.setText("city")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val results = search.supportFragmentManager.fragments.filterIsInstance<WallpaperList4SearchFragment>().first()
        waitUntil("results") { (results.adapter?.data?.size ?: 0) > 0 }
    }

    @Test
    fun tagListShowsTheTopicAndItsWallpapers() {
        val tag = launch(WallPaperListByTagActivity::class.java, Intent().putExtra(WallPaperListByTagActivity.EXTRA_TAG_ID, 1))
        waitUntil("topic") { tag.adapter.data.isNotEmpty() }
        assertEquals("sky", tag.findViewById<TextView>(R.id.tvTitleName).text.toString())
    }

    @Test
    fun hotSubjectsListTagGroups() {
        val hot = launch(HotSubjectWallpaperListAct::class.java)
        waitUntil("tag groups") { hot.findViewById<RecyclerView>(R.id.rcvList4Tag).adapter!!.itemCount > 0 }
    }

    @Test
    fun dailyRecommendationListsDays() {
        val day = launch(DayRecommendActivity::class.java)
        waitUntil("days") { day.findViewById<RecyclerView>(R.id.timeRecyclerView).adapter!!.itemCount > 0 }
    }

    @Test
    fun suggestionIsSentAndThePageCloses() {
        val suggest = launch(SuggestAct::class.java)
        suggest.findViewById<TextView>(R.id.tvSuggestSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("an empty suggestion is not sent", suggest.isFinishing)

        suggest.findViewById<EditText>(R.id.edtSuggestInput).setText("x".repeat(60))
        assertEquals(50, suggest.findViewById<EditText>(R.id.edtSuggestInput).text.length)
        suggest.findViewById<TextView>(R.id.tvSuggestSubmit).performClick()
        waitUntil("sent") { suggest.isFinishing }
        assertTrue(suggest.isFinishing)
    }
}
