/*
 * Reuses the video-making screen and its layout under its own category and button label, adding a
 * draw-overlay permission gate in front of the parent's applyWallpaper. On Android M and above the
 * parent step runs only once overlay permission is held, either already or after the user grants
 * it through a guide dialog. loadContent builds a user-made WallPaperBean, hands it to
 * ChargeManager and then shows a success dialog.
 */
package com.dalritro.pipi.wallpaper.make.chargeo

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_make_video.*
import unnamed.StringDecoder

class MakeChargeoActivity : MakeVideoActivity() {

    override val category: String get() = StringDecoder.decode("")

    override fun getLayoutResId() = R.layout.activity_make_video

    override fun initViews() {
        super.initViews()
        tvSetWallpaper.text = StringDecoder.decode("")
    }

    /**
     * Below API 23 the overlay permission needs no runtime grant, so the parent step runs straight
     * away.
     */
    override fun applyWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                super.applyWallpaper()
            } else {
                // 没有悬浮窗权限时先弹窗引导用户开启
                XPopup.Builder(this)
                    .asCustom(RequestFloatPermissionDialog(this, object : RequestFloatPermissionDialog.RequestFloatPermissionCallback {
                        override fun onOpen() {
                            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    // The qualified super is needed inside the anonymous callback.
                                    // Calling applyWallpaper() here would re-enter this override
                                    // and check the permission again.
                                    super@MakeChargeoActivity.applyWallpaper()
                                }

                                // On denial only a toast is shown and the wallpaper is not
                                // applied.
                                override fun onDenied() {
                                    ToastUtils.showShort(StringDecoder.decode(""))
                                }
                            })
                        }

                    }))
                    .show()
            }
        } else {
            super.applyWallpaper()
        }
    }

    override fun loadContent() {
        val wallPaperBean = WallPaperBean().apply { userMakeWallpaper = true }
        // The id comes from buildFileName(), which this class inherits from MakeVideoActivity.
        wallPaperBean.userMakeWallpaperId = buildFileName()
        ChargeManager.applyWallPaper(this, wallPaperBean)
        // Tapping outside cannot dismiss the success dialog, so the user has to use its own
        // controls. It receives this screen's category and null for its third argument.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, category))
            .show()
    }
}
