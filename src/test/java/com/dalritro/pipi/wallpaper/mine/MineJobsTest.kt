package com.dalritro.pipi.wallpaper.mine

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.JobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.GenderDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity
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
import unnamed.Dialogs
import unnamed.Profile
import unnamed.SelectionState
import java.io.File

/** Part G's mine tab and the pages it opens (G6, G8-G14). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineJobsTest : JobsTest() {

    private fun profile(name: String) = Profile().apply { bundle = Profile.Metadata2().apply { note = name } }

    @Test
    fun mineTabShowsTheSignedInAccount() {
        val mine = MineFragment()
        host(mine)
        EventBus.getDefault().post(SelectionState(profile("Ann"), true))
        assertEquals("Ann", mine.requireView().findViewById<TextView>(R.id.tvMineName).text.toString())
    }

    @Test
    fun followedSubjectsAreListed() {
        val page = Robolectric.buildActivity(MyAttentionSubjectAct::class.java).setup().get()
        waitUntil("the subjects") { (page.findViewById<RecyclerView>(R.id.rcvList).adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf<Any?>(0), server.received("sendSeekCommand").take(1).map { (it as Number).toInt() })
    }

    @Test
    fun gravityHistoryListsTheGravityWallpapers() {
        val history = HasSetGravityWallpaperFragment()
        host(history)
        waitUntil("the gravity wallpapers") { history.wallpaperAdapter.data.isNotEmpty() }
        assertTrue(server.received("dispatchPayloadA").isNotEmpty())
    }

    @Test
    fun groupLinkAsksTheServerAndOpensNothingWithoutItsApp() {
        val mine = MineFragment()
        val page = host(mine)
        mine.requireView().findViewById<View>(R.id.clMineQQ).performClick()
        waitUntil("the links") { server.received("sendHeartbeat").isNotEmpty() }
        idle()
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun signingInWithoutTheChatAppLeavesTheUserSignedOut() {
        AppUserState.setUserInfo(null)
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        Dialogs.Builder(page).asCustom(LoginDialog(page)).show()
        idle()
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
        mine.requireView().findViewById<View>(row.referencedIds.first()).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, opened.component!!.className)

        val profilePage = Robolectric.buildActivity(UserInfoActivity::class.java, opened).setup().get()
        profilePage.findViewById<View>(R.id.userInfoGenderInclude).performClick()
        idle()
        popup(profilePage, GenderDialog::class.java)!!.findViewById<View>(R.id.boysImge).performClick()
        waitUntil("the gender sent") { server.received("sendLoginEvent").isNotEmpty() }
        assertEquals(1, (server.received("sendLoginEvent")[0] as Number).toInt())
    }

    @Test
    fun settingsClearTheCache() {
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val cached = File(page.cacheDirPath, "old.png").apply { parentFile!!.mkdirs(); writeText("x") }
        page.findViewById<View>(R.id.rlSettingClean).performClick()
        idle()
        page.window.decorView.findViewById<View>(R.id.tvRight).performClick()
        waitUntil("the cache emptied") { !cached.exists() }
    }

    @Test
    fun aboutShowsTheVersion() {
        val page = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.tvAboutVersion).text.endsWith("1.0"))
    }
}
