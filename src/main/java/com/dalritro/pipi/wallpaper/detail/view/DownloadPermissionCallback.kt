/*
 * Permission callback for downloading a wallpaper. When permission is granted it starts
 * adapter.executeDownload for the captured bean, and when it is denied it shows a short toast and
 * downloads nothing.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder

/**
 * 下载权限回调
 */
class DownloadPermissionCallback(
    private val adapter: BaseDetailAdapter,
    private val bean: WallPaperBean,
) : PermissionUtils.SimpleCallback {
    override fun onDenied() {
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun onGranted() {
        adapter.executeDownload(bean)
    }
}
