/*
 * Exercises the theme tab, theme detail, icon, widget and custom-icon pages, plus theme downloads,
 * under Robolectric. Helpers load a ThemeBean through ThemePresenter, open ThemeDetailAct with the
 * id as a string under fromPageKey (as the list does), and read pinned shortcuts from
 * ShortcutManager. Some openings are expected to throw: openDetail returns the activity together
 * with that throwable, so a test can check where it stopped and still inspect what was built. Icon
 * tests first install packages into the shadow package manager, then wrap the work between
 * ShortcutsManager.register and unregister.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.JobsTest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.ImgWallpaperService
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickAppChooseDlalog
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdJobsTest
import unnamed.DownloadRequest2
import unnamed.ResultCallback3
import unnamed.ThemeDetailView
import unnamed.ThemePresenter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Themes from the theme tab and the theme detail page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeJobsTest : JobsTest() {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun theme(id: Long): ThemeBean {
        // Set by the presenter's callback. The wait below reads it until it is non-null.
        var theme: ThemeBean? = null
        ThemePresenter().attachView(object : ThemeDetailView {
            override fun onThemeLoaded(loaded: ThemeBean) {
                theme = loaded
            }
        }).requestThemeDetail(id.toString())
        // The function returns only after onThemeLoaded has stored a bean, so callers get a loaded
        // theme or the wait fails.
        waitUntil("theme $id") { theme != null }
        return theme!!
    }

    /** Opens a theme's detail as the list does; it loads up to its background tabs' hidden colours. */
    private fun openDetail(id: Long): Pair<ThemeDetailAct, Throwable> {
        // The id goes in as a string, which is the form themeTabListsTheTabsThemesAndOpensOne
        // asserts the list sends.
        val intent = Intent(app, ThemeDetailAct::class.java).putExtra(ThemeDetailAct.fromPageKey, id.toString())
        val detail = Robolectric.buildActivity(ThemeDetailAct::class.java, intent)
        // stopOfOpening returns the throwable that ended the opening. detail.get() still gives the
        // partly built activity.
        val stop = stopOfOpening(detail, "theme $id")
        return detail.get() to stop
    }

    /**
     * True only when the trace has a parseColor frame and also a frame whose class name ends with
     * cls. For example, parseColor called from ThemeBgView gives true for "ThemeBgView".
     */
    private fun Throwable.isColourStopIn(cls: String) = stackTrace.any { it.methodName == "parseColor" } &&
            stackTrace.any { it.className.endsWith(cls) }

    /**
     * A getter, so every read queries the ShortcutManager's current pinned list instead of a
     * snapshot.
     */
    private val pinned get() = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts

    @Test
    fun themeTabListsTheTabsThemesAndOpensOne() {
        val page = host(ThemeFragment())
        // A lambda with a nullable cast, because the list or its adapter may not exist yet when
        // the wait starts.
        val list = { page.findViewById<RecyclerView>(R.id.rcvThemeList)?.adapter as BaseQuickAdapter<*, *>? }
        waitUntil("the first tab's themes") { list()?.data?.isNotEmpty() == true }
        val adapter = list()!!
        // Calls the adapter's listener directly with a bare View at position 0, the same call a
        // row tap makes.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(page), 0)
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ThemeDetailAct::class.java.name, opened.component!!.className)
        // The extra must equal row 0's id as a string, the same form openDetail uses.
        assertEquals((adapter.data[0] as ThemeBean).id.toString(), opened.getStringExtra(ThemeDetailAct.fromPageKey))
    }

    @Test
    fun themeDetailShowsItsCarouselUpToTheBackgroundTabsColours() {
        val (detail, stop) = openDetail(701)
        // Passing the throwable's text as the message shows the actual stop if it happened
        // anywhere else.
        assertTrue(stop.toString(), stop.isColourStopIn("ThemeBgView"))
        // The carousel has exactly one image by the time the opening stops.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).adapter!!.itemCount)
        assertNotNull(detail.findViewById<View>(R.id.viewPager))
    }

    @Test
    fun aFreeThemeIsInstalledAfterTheAdAndSetsItsWallpaperThroughTheSystemPicker() {
        // The download helper and ads are started before the detail opens, since the install path
        // runs through both.
        DownloadHelper.init(app)
        AdJobsTest.startAds()
        val (detail, _) = openDetail(701)
        idle()
        detail.findViewById<View>(R.id.tvInstallTheme).performClick()
        idle()
        popup(detail, SupportAuthorDialog::class.java)!!.findViewById<View>(R.id.llPlayAd).performClick()
        AdJobsTest.tapAndClose() // the rewarded ad (AD_44019) through the ad core, watched
        waitUntil("the set dialog once the ad is done") { popup(detail, ThemeSetDialog::class.java) != null }
        popup(detail, ThemeSetDialog::class.java)!!.findViewById<View>(R.id.tvSetWallpaper).performClick()
        // Peeks first, so the wait leaves the request in place for the next line to take.
        waitUntil("the system's wallpaper picker") { shadowOf(detail).peekNextStartedActivityForResult() != null }
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(200, request.requestCode)
        // The picker's intent must name ImgWallpaperService within this package.
        assertEquals(ComponentName(detail, ImgWallpaperService::class.java), request.intent.getParcelableExtra<ComponentName>(""))
    }

    @Test
    fun aVipThemeOffersVipToAUserWithoutIt() {
        // With no single theme product, tapping install on VIP theme 702 must show
        // SupportAuthor4VipDialog. Contrast the theme test in VipJobsTest, where a loaded product
        // leads to SinglePayDialog.
        PayManager.themePurchase = null
        val (detail, _) = openDetail(702)
        detail.findViewById<View>(R.id.tvInstallTheme).performClick()
        idle()
        assertNotNull(popup(detail, SupportAuthor4VipDialog::class.java))
    }

    @Test
    fun aThemesIconsArePinnedForTheInstalledApps() {
        // Installing the clock package lets theme 701's clock app be found on the device, so it
        // can be selected.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.deskclock"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.deskclock" }
        })
        val icons = ThemeSetIconItemFragment().apply { themeBean = theme(701) }
        val page = host(icons)
        ShortcutsManager.register(page)
        // Waits for at least one selected app, because tvInstallIcon only pins selected apps.
        waitUntil("the theme's apps, selected") { icons.adapter.data.any { it.select } }
        page.findViewById<View>(R.id.tvInstallIcon).performClick()
        waitUntil("the pinned icon") { pinned.isNotEmpty() }
        // The shortcut id is the theme id followed by the package name: 701 plus
        // com.android.deskclock gives "701com.android.deskclock".
        assertEquals("701com.android.deskclock", pinned[0].id)
        ShortcutsManager.unregister(page)
    }

    @Test
    fun aThemesIconsThatLoadArePinnedWhenAnotherFails() {
        for (name in listOf("com.android.deskclock", "com.android.camera")) shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
        // Both apps point at server media, but only the camera's URL, none.png, is meant to fail
        // to load.
        val icons = ThemeSetIconItemFragment().apply { themeBean = ThemeBean(701, apps = arrayListOf(
            AppInfoBean("Clock", "com.android.deskclock", 701, url = server.url() + "media/icon1.png"),
            AppInfoBean("Camera", "com.android.camera", 701, url = server.url() + "media/none.png"))) }
        val page = host(icons)
        ShortcutsManager.register(page)
        // Waits until both apps are selected, so the camera's absence from the pins comes from its
        // icon failing, not from it never being chosen.
        waitUntil("the theme's apps, selected") { icons.adapter.data.count { it.select } == 2 }
        page.findViewById<View>(R.id.tvInstallIcon).performClick()
        waitUntil("the loaded icon, pinned") { pinned.isNotEmpty() }
        // Only the clock is pinned; the failed camera icon does not stop the other pin.
        assertEquals(listOf("701com.android.deskclock"), pinned.map { it.id })
        ShortcutsManager.unregister(page)
    }

    @Test
    fun aThemesWidgetIsOfferedForTheDesktop() {
        // The theme is assigned before hosting, so the fragment has it when its view is created.
        val page = host(ThemeSetWidgetItemFragment().apply { theme = theme(701) })
        val list = page.findViewById<RecyclerView>(R.id.rcvList)
        // Laying out the list creates its view holders, so position 0 can be found below.
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAddWidget).performClick()
        idle()
        assertNotNull(popup(page, ThemeSetupTutorialDialog::class.java))
    }

    /** Downloads the theme's icons and saves them for the gallery, until the caller is told it is done. */
    private fun downloadForTheGallery(theme: ThemeBean): List<DownloadRequest2> {
        // Builds one request per app from a copy of the theme's app list. The same items are
        // returned so callers can read each targetFilePath.
        val items = ThemeDownloadHelper.createAppDownloadItems(app, ArrayList(theme.apps!!), theme)
        var result = 0
        ThemeDownloadHelper(items, object : ResultCallback3<Int> {
            override fun call(t: Int) {
                // Only 200 ends the wait below; any other value keeps waiting until it gives up.
                result = t
            }
        }).start()
        waitUntil("the icons saved") { result == 200 }
        return items
    }

    @Test
    fun aThemesIconsAreDownloadedForTheGallery() {
        val items = downloadForTheGallery(theme(701))
        // The first item's file must exist with some bytes.
        assertTrue(File(items[0].targetFilePath).length() > 0)
    }

    @Test
    fun aThemesIconsAreSavedWhenOneFailsToDownload() {
        val items = downloadForTheGallery(ThemeBean(701, apps = arrayListOf(
            AppInfoBean("Clock", "com.android.deskclock", 701, url = server.url() + "media/icon1.png"),
            AppInfoBean("Missing", "com.android.camera", 701, url = server.url() + "media/none.png"))))
        // The first item is still saved even though the second item's download fails.
        assertTrue(File(items[0].targetFilePath).length() > 0)
    }

    /** A widget row bound again before its first image came shows the image it is bound to now, at its size. */
    @Test
    fun aRecycledWidgetRowKeepsItsOwnImage() {
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        // tall is 4 wide by 8 high, and wide is 8 wide by 4 high, so their aspect ratios are
        // opposite.
        val tall = File(app.cacheDir, "tall.png").also { ImageIO.write(BufferedImage(4, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val wide = File(app.cacheDir, "wide.png").also { ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val loaded = mutableSetOf<String>()
        val load = { file: File -> Glide.with(page).asBitmap().load(file.path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { loaded += file.name }
            override fun onLoadCleared(placeholder: Drawable?) {}
        }) }
        // Loading wide first puts it in Glide's memory, so binding to it can finish at once while
        // tall is still loading.
        load(wide)
        waitUntil("the wide image in memory") { "wide.png" in loaded }
        val adapter = ThemeDownloadWidgetAdapter()
        val list = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter }
        adapter.setList(listOf(ThemeWidgetBean(tall.path), ThemeWidgetBean(wide.path)))
        val row = adapter.createViewHolder(list, 0)
        // The same holder is bound to tall and then to wide, as a recycled row would be, before
        // tall's image has arrived.
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        load(tall)
        waitUntil("the tall image") { "tall.png" in loaded }
        // Row height must follow wide's 8x4 ratio: imgWidget times 4 divided by 8, or imgWidget /
        // 2. Tall's 4x8 ratio would instead give twice imgWidget.
        assertEquals(adapter.imgWidget / 2, row.itemView.findViewById<ImageView>(R.id.widgetImageView).layoutParams.height)
    }

    /** Typing in the app chooser's search while it still fills its list, then the whole list once filled. */
    @Test
    fun theAppChooserCanBeSearchedWhileItFills() {
        // 1500 packages make filling the list slow enough that the search can be typed while it is
        // still filling.
        for (i in 1..1500) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "app.n$i"
            applicationInfo = ApplicationInfo().apply { packageName = "app.n$i"; nonLocalizedLabel = "App $i" }
        })
        val page = Robolectric.buildActivity(Host::class.java).setup().get()
        // The number of launchable apps found by ShortcutsManager is the full count the list must
        // reach.
        val apps = ShortcutsManager.loadLaunchableApps(page).size
        val dialog = XPopup.Builder(page).asCustom(CustomizeQuickAppChooseDlalog(page, 0, arrayListOf(),
            object : CustomizeQuickAppChooseDlalog.SelectionListener {
                override fun onItemSelected(layoutPosition: Int, item: CustomizeQuickBean) {}
            })).show()
        val list = dialog.findViewById<RecyclerView>(R.id.chooseAppRecyclerView)
        // Hiding the list keeps its rows from being bound; only the adapter's item count is read.
        list.visibility = View.GONE // its rows stop on a hidden colour (README, Known limits): only their count is read
        val shown = { list.adapter!!.itemCount }
        // The loop runs for at most 10 seconds. The assertion below reports the count if the list
        // never filled.
        val end = System.currentTimeMillis() + 10_000
        var typed = 0
        while (shown() < apps && System.currentTimeMillis() < end) {
            // Alternates between "App 1" and "App 2", so every pass changes the search text while
            // the list is still filling.
            dialog.findViewById<EditText>(R.id.chooseAppEditText).setText(if (typed++ % 2 == 0) "App 1" else "App 2")
            idle()
        }
        // After the loop, the count must equal every launchable app, even though search text was
        // typed last.
        assertEquals(apps, shown())
    }

    @Test
    fun aCustomIconForAnyAppIsPinned() {
        val page = Robolectric.buildActivity(UserCustomizeQuickIconActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.customizeQuickIconRecyclerView)
        // Lays out the list so the add button exists before it is clicked.
        layout(list)
        list.findViewById<View>(R.id.addAppIconView).performClick()
        // Fills slot 0 directly with a chosen app, a custom name and an 8x8 bitmap, standing in
        // for the chooser's pick.
        page.updateItem(0, CustomizeQuickBean().apply {
            appPackName = "com.android.deskclock"
            appName = "Clock"
            appIcon = ColorDrawable(0)
            themeAppName = "My clock"
            themeAppIcon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        })
        page.findViewById<View>(R.id.customizeQuickIconConfirm).performClick()
        idle()
        // The pinned label is themeAppName, "My clock", not the app's own name, "Clock".
        assertEquals(listOf("My clock"), pinned.map { it.shortLabel.toString() })
    }
}
