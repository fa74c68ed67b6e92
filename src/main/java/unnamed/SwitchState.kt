/*
 * Holds one shape mode for the avatar lists. Each list registers through attachFragment, gets the
 * current mode at once, and gets every later setState until detachFragment removes it.
 * onDownloadComplete chooses between saving at once, the VIP-or-ad check, and a rewarded ad
 * offered when that check fails. Every path ends in save, which writes the image through
 * WallpaperMediaSaver and shows a success dialog.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.lxj.xpopup.XPopup

/**
 * The avatar page's state: the picture shape shown by every open list, and the download of an avatar to the
 * gallery behind the VIP / rewarded-ad gate.
 */
class SwitchState : AvatarCallback {
    private val views = ArrayList<AdapterStatusView>()
    private var state = 0

    fun setState(state: Int) {
        this.state = state
        views.forEach { it.setAdapterStatus(state) }
    }

    override fun attachFragment(view: AdapterStatusView) {
        views.add(view)
        // Pushing the current state here lets a list attached after setState match the others.
        view.setAdapterStatus(state)
    }

    override fun detachFragment(view: AdapterStatusView) {
        views.remove(view)
    }

    override fun defaultRadiusMode(): Int = state

    /** VIP-only avatars need VIP; the others a rewarded ad while ads are on. */
    override fun onDownloadComplete(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        // A non-VIP avatar saves at once when ads cannot be shown. A VIP-only one (vipFeatures 1),
        // or any avatar while ads can show, goes through checkVipAndAd.
        if (bean.vipFeatures != 1 && !AdManager.canShowAd()) return save(activity, bean, eventHelper)
        WallPaperModuleHelper.checkVipAndAd(activity, eventHelper, object : Callback5<Int, Int> {
            override fun onSuccess(t: Int) = save(activity, bean, eventHelper)
            // On failure the user is offered to support the author; choosing that plays a rewarded
            // ad and saves once it finishes.
            override fun onFailure(e: Int) = WallPaperModuleHelper.showSupportAuthor(activity, eventHelper, object : ActionCallback {
                override fun onAction() = AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.MOTIVATIONAL)
                    .withSkipCheck().withListener(object : AdListener() {
                        override fun onAdFinished(slot: AdSlot3) = save(activity, bean, eventHelper)
                    }).build().show(activity)
            })
        })
    }

    private fun save(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        val picture = WallPaperBean().apply {
            id = bean.id
            wallpaperType = 1
            // Uses the full image, else the preview, else an empty path.
            wallpaperImg = bean.wallpaperImg ?: bean.previewImage ?: ""
        }
        WallpaperMediaSaver.downloadImage(activity, picture, object : WallpaperMediaSaver.SaveCallback {
            override fun onComplete() {
                // runOnUiThread makes the dialog show on the UI thread, whichever thread reports
                // completion.
                activity.runOnUiThread {
                    XPopup.Builder(activity).asCustom(AvatarDownloadSuccessDialog(activity, eventHelper)).show()
                }
            }

            override fun onError() {}
            override fun onProgress(current: Int, total: Int) {}
        })
    }
}
