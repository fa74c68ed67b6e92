/*
 * Makes sure a wallpaper's video is on the device before using it. ChargeWallpaperHelper puts that
 * step behind the draw-over-apps permission and then applies the charging animation.
 * ThemeWallpaperHelper loads a theme through ThemePresenter and shows its icon-and-widget dialog
 * once the theme has arrived.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.lxj.xpopup.XPopup
import java.io.File

/** Hands [bean] on once its video is on the device (downloaded as the detail page does). */
internal fun fetchVideo(activity: Activity, bean: WallPaperBean, then: (WallPaperBean) -> Unit) {
    // When the file already exists, then runs synchronously on the calling thread and no download
    // starts.
    if (File(WallPaperModuleHelper.getWallpaperLocalPath(activity, bean)).exists()) return then(bean)
    DownloadHelper.download(activity, bean, object : ValueCallback3<WallPaperBean> {
        override fun onProgress(it: Int, total: Int) {}

        override fun onItem(remoteViews: WallPaperBean) {
            // then is skipped if the activity was destroyed in the meantime or the file is still
            // missing. Progress and reset calls never reach then.
            if (!activity.isDestroyed && File(WallPaperModuleHelper.getWallpaperLocalPath(activity, remoteViews)).exists()) then(remoteViews)
        }

        override fun onReset() {}
    })
}

/** The bundle's video as the charging animation, behind the overlay permission, as the detail page sets it. */
class ChargeWallpaperHelper(private val activity: BaseActivity) {

    fun openCharge(bean: WallPaperBean?) {
        bean ?: return
        if (PermissionUtils.isGrantedDrawOverlays()) return fetchVideo(activity, bean) { apply(it) }
        // A denied request ends with nothing applied; a granted one continues just as if the
        // permission had been held.
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = fetchVideo(activity, bean) { apply(it) }

            override fun onDenied() {}
        })
    }

    private fun apply(bean: WallPaperBean) {
        ChargeManager.applyWallPaper(activity, bean)
        // Reports the set with the charging-animation scene and the page tag, after ChargeManager
        // has applied it.
        WallPaperModuleHelper.onWallpaperSet(activity, SetSuccessScene.CHARGE_ANIM, bean, PageTagUtil.getPageTag(activity))
    }
}

/** The bundle's theme (the ad config's assortedThemeId): its app icons to pin as shortcuts. */
class ThemeWallpaperHelper(private val activity: BaseActivity) : ThemeView {
    private val presenter = ThemePresenter().attachView(this)
    private var theme: ThemeBean? = null
    /**
     * True while a dialog is wanted but the theme has not arrived yet.
     */
    private var showOnLoad = false

    override fun onThemeLoaded(theme: ThemeBean) {
        this.theme = theme
        if (showOnLoad) openThemeFromRoute()
    }

    /**
     * Without an ad config, theme id 0 is requested.
     */
    fun openTheme() = presenter.requestThemeDetail((AdManager.innerAdConfig?.assortedThemeId ?: 0).toString())

    // A shortcut was pinned: the theme's installed state is read again.
    fun refresh() = openTheme()

    fun openThemeFromRoute() {
        val bean = theme
        // On the first call theme is null, so showOnLoad turns true and a request goes out.
        // onThemeLoaded calls back here, showOnLoad turns false and the dialog shows. A later
        // refresh only replaces theme and shows no dialog.
        showOnLoad = bean == null
        if (bean == null) return openTheme()
        XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(AssortedThemeSetIconAndWidgetDialog(activity, bean)).show()
    }
}
