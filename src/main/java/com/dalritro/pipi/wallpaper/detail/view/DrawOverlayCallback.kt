/*
 * Holds the adapter and bean until PermissionUtils reports the result. Only onGranted acts,
 * calling setChargeWallpaper with that bean, and a denial leaves everything unchanged.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Back from the overlay permission page: use the video as charging animation once it is granted. */
class DrawOverlayCallback(
    private val adapter: BaseDetailAdapter,
    private val bean: WallPaperBean,
) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        adapter.setChargeWallpaper(bean)
    }

    override fun onDenied() {}
}
