/*
 * Adapts a plain action to CommonCallback: the action runs on success, and failure is ignored.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import unnamed.CommonCallback

class NewOpenVipDialogCallback(
    private val action: () -> Unit
) : CommonCallback {
    override fun onSuccess(value: Any?) {
        action.invoke()
    }

    override fun onFailed() {
    }
}
