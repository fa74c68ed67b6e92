/*
 * Drives the mine tab and the pages it opens under Robolectric: each test hosts a fragment or
 * builds an activity, clicks views by id, then checks views, started activities, AppUserState or
 * the requests the server recorded. Where a page lists server data, the test first makes the
 * request that creates the data and waits for the server to record it before building the page.
 * AppUserState is shared between tests, so each test that depends on sign-in sets it first, either
 * clearing it with setUserInfo(null) or saving a profile.
 */
package com.dalritro.pipi.wallpaper.mine

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.JobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.GenderDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppUserState
import unnamed.Profile
import unnamed.SelectionState
import java.io.File

/** The mine tab and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineJobsTest : JobsTest() {

    /**
     * The name goes into bundle.note, and mineTabShowsTheSignedInAccount expects tvMineName to
     * show that nested note.
     */
    private fun profile(name: String) = Profile().apply { bundle = Profile.Metadata2().apply { note = name } }

    @Test
    fun mineTabShowsTheSignedInAccount() {
        val mine = MineFragment()
        host(mine)
        // The fragment is hosted before the post, and the assertion reads tvMineName right after
        // it with no idle or wait in between.
        EventBus.getDefault().post(SelectionState(profile("Ann"), true))
        assertEquals("Ann", mine.requireView().findViewById<TextView>(R.id.tvMineName).text.toString())
    }

    @Test
    fun followedSubjectsAreListed() {
        // the topic page's follow request for its topic, the "sky" group
        HomePresenter().getApplyState(1, 1)
        // Waiting for the follow to be recorded before building the page ensures the page's list
        // request comes after the follow.
        waitUntil("the follow") { server.received("submitApplyState").isNotEmpty() }
        val page = Robolectric.buildActivity(MyAttentionSubjectAct::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rcvList)
        // Both conditions are needed because the list request can be recorded before its answer
        // reaches the adapter.
        waitUntil("the subjects") { server.received("sendSeekCommand").isNotEmpty() && (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("sky"), (list.adapter as HotSubjectAdapter).data.map { it.name })
    }

    @Test
    fun aRefusedLaterPageOfFollowedSubjectsKeepsTheListAndFails() {
        HomePresenter().getApplyState(1, 1)
        waitUntil("the follow") { server.received("submitApplyState").isNotEmpty() }
        val followed = Robolectric.buildActivity(MyAttentionSubjectAct::class.java).setup().get()
        val subjects = followed.findViewById<RecyclerView>(R.id.rcvList).adapter as HotSubjectAdapter
        waitUntil("the subjects") { subjects.data.isNotEmpty() }
        // Setting page to 2 makes the next load-more ask for a second page. Stopping the server
        // makes that request fail, so the test checks that the first page's "sky" row stays and
        // that the status becomes Fail.
        followed.page = 2 // past a full first page (the stand-in follows one subject)
        server.stop()
        subjects.loadMoreModule.loadMoreToLoading()
        // The wait also ends on an empty list, so a cleared list fails the assertion below at once
        // instead of timing out.
        waitUntil("the failure") { subjects.data.isEmpty() || subjects.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading }
        assertEquals(listOf("sky"), subjects.data.map { it.name })
        assertEquals(LoadMoreStatus.Fail, subjects.loadMoreModule.loadMoreStatus)
    }

    /** The app reports no set wallpaper that reaches the server (README), so the history tabs show they are empty,
     *  with one placeholder however often they are refreshed. */
    @Test
    fun setHistoryShowsNoneOfTheCatalogue() {
        val history = HasSetWallpaperFragment().withMode(0)
        host(history)
        // Sums the children of the header and empty layouts, skipping whichever is null, so one
        // placeholder counts as 1 in whichever slot the adapter uses.
        val placeholders = { listOfNotNull(history.wallPaperAdapter.headerLayout, history.wallPaperAdapter.emptyLayout).sumOf { it.childCount } }
        waitUntil("the history") { server.received("giftCommand").isNotEmpty() && placeholders() > 0 }
        // Feeding an empty list a second time checks that the count stays at 1, so the placeholder
        // is not added again.
        history.onDataLoaded(ArrayList()) // a pull to refresh that finds the first page empty again
        assertEquals(1, placeholders())
        assertTrue(history.wallPaperAdapter.data.isEmpty())
        val gravity = HasSetGravityWallpaperFragment()
        host(gravity)
        // The gravity history waits on its own request, dispatchPayloadA, and on hasEmptyView
        // instead of counting layout children.
        waitUntil("the gravity history") { server.received("dispatchPayloadA").isNotEmpty() && gravity.wallpaperAdapter.hasEmptyView() }
        assertTrue(gravity.wallpaperAdapter.data.isEmpty())
    }

    @Test
    fun groupLinkAsksTheServerAndOpensNothingWithoutItsApp() {
        val mine = MineFragment()
        val page = host(mine)
        mine.requireView().findViewById<View>(R.id.clMineQQ).performClick()
        waitUntil("the links") { server.received("sendHeartbeat").isNotEmpty() }
        // Runs the work queued after the link answer, so a started activity would be visible to
        // the check below.
        idle()
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun signingInWithoutTheChatAppLeavesTheUserSignedOut() {
        // Starts signed out, so the dialog's login path is the only way isLogged could become
        // true.
        AppUserState.setUserInfo(null)
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        XPopup.Builder(page).asCustom(LoginDialog(page)).show()
        idle()
        // rlSwitch is clicked before vLogin. Both are looked up on the decor view, which also
        // holds views shown over the content, such as this popup.
        page.window.decorView.findViewById<View>(R.id.rlSwitch).performClick()
        page.window.decorView.findViewById<View>(R.id.vLogin).performClick()
        idle()
        assertFalse(AppUserState.isLogged())
    }

    @Test
    fun signedInAccountRowOpensTheProfileWhoseGenderGoesToTheServer() {
        AppUserState.saveUserProfile(profile("Ann"))
        val mine = MineFragment()
        val page = host(mine)
        val row = mine.requireView().findViewById<Group>(R.id.gpMineLogin)
        // A Group only tracks other views, so clicking its first referenced view stands for
        // tapping the account row.
        mine.requireView().findViewById<View>(row.referencedIds.first()).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, opened.component!!.className)

        // Builds the profile page from the exact intent the row started, so any extras it carries
        // reach UserInfoActivity.
        val profilePage = Robolectric.buildActivity(UserInfoActivity::class.java, opened).setup().get()
        profilePage.findViewById<View>(R.id.userInfoGenderInclude).performClick()
        idle()
        popup(profilePage, GenderDialog::class.java)!!.findViewById<View>(R.id.boysImge).performClick()
        waitUntil("the gender sent") { server.received("sendLoginEvent").isNotEmpty() }
        // Tapping boysImge sends 1 as the first recorded value. Converting through Number lets the
        // check pass whether the recorded value is an Int, Long or Double.
        assertEquals(1, (server.received("sendLoginEvent")[0] as Number).toInt())
    }

    @Test
    fun settingsClearTheCache() {
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Creates the parent directories and writes one file, so there is something for the clean
        // to remove.
        val cached = File(page.cacheDirPath, "old.png").apply { parentFile!!.mkdirs(); writeText("x") }
        page.findViewById<View>(R.id.rlSettingClean).performClick()
        idle()
        page.window.decorView.findViewById<View>(R.id.tvRight).performClick()
        // The file is only checked for removal after tvRight confirms, so tapping rlSettingClean
        // alone is not treated as enough.
        waitUntil("the cache emptied") { !cached.exists() }
    }

    @Test
    fun aboutShowsTheVersion() {
        val page = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        // Only the suffix is checked, so any text before "1.0" still passes.
        assertTrue(page.findViewById<TextView>(R.id.tvAboutVersion).text.endsWith("1.0"))
    }
}
