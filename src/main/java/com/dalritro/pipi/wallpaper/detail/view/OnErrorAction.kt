/*
 * Function object run when a download fails. It shows a short toast, then hides the adapter's
 * download progress.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.ToastUtils
import unnamed.StringDecoder

/**
 * 错误动作实现类
 */
class OnErrorAction(
    private val adapter: BaseDetailAdapter,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort(StringDecoder.decode(""))
        adapter.hideDownloadProgress()
    }
}
