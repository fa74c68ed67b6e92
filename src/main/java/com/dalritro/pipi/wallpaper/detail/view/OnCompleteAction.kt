/*
 * Function object run when a download completes. It first hides the adapter's download progress,
 * then requests the wallpaper action for the bean with the adapter's activity and wallpaper type.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * 完成动作实现类
 */
class OnCompleteAction(
    private val adapter: BaseDetailAdapter,
    private val wallPaperBean: WallPaperBean,
) : () -> Unit {
    override fun invoke() {
        adapter.hideDownloadProgress()
        WallPaperModuleHelper.requestWallpaperAction(
            adapter.activity,
            adapter.wallpaperType,
            wallPaperBean
        )
    }
}
