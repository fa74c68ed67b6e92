/*
 * Full-screen one-time guide that leads the user to set a multi-wallpaper. Callers open it through
 * the companion show(), which builds it with XPopup. isShown and markShown keep a boolean flag in
 * the SPUtils default preferences, so callers can show the guide only once. Tapping
 * ivSetMultiWallpaper invokes setWallpaperCallback and then dismisses, while a root-view tap only
 * dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.lxj.xpopup.XPopup
import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.ThunkCallback

class GuideSetMultiWallpaperDialog(
    context: Context,
    var setWallpaperCallback: ThunkCallback<Unit>
) : BaseFullScreenPopupView(context) {


    var mContext: Context = context

    companion object {

        private val prefKey: String = StringDecoder.decode("")

        /**
         * Only builds and shows the popup. It does not check isShown, so gating on the flag is the
         * caller's job.
         */
        fun show(context: Context, setWallpaperCallback: ThunkCallback<Unit>) {
            XPopup.Builder(context)
                .asCustom(GuideSetMultiWallpaperDialog(context, setWallpaperCallback))
                .show()
        }

        fun markShown() {
            SPUtils.getInstance().put(StringDecoder.decode(""), true)
        }

        /**
         * Reads false until markShown has run, because the default applies when the key is absent.
         */
        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)
        }

    }

    override fun onShow() {
        super.onShow()
        // The flag is set as soon as the popup is displayed, not on confirmation, so a cancelled
        // guide still counts as shown.
        markShown()

        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                StringDecoder.decode("")
            )
        )
    }


    override fun onDismiss() {
        super.onDismiss()
    }


    override fun onCreate() {
        super.onCreate()

        // Closes the popup without invoking setWallpaperCallback.
        popupImplView.setOnClickListener { view ->
            onCancelClick(this, view)
        }

        val wallpaperView = popupImplView.findViewById<ImageView>(R.id.ivSetMultiWallpaper)
        wallpaperView.setOnClickListener { view ->
            onSetWallpaperClick(this, view)
        }

    }

    private fun onCancelClick(dialog: GuideSetMultiWallpaperDialog, view: View) {
        dialog.dismiss()
    }

    private fun onSetWallpaperClick(dialog: GuideSetMultiWallpaperDialog, view: View) {
        // The callback runs before dismiss, and only on this path.
        dialog.setWallpaperCallback.invoke()
        dialog.dismiss()
    }


    override fun getImplLayoutId(): Int = R.layout.guide_set_multi_wallpaper

}
