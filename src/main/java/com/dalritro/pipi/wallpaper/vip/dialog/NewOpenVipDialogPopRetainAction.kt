/*
 * A function object whose invoke does nothing.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

object NewOpenVipDialogPopRetainAction : () -> Unit {
    override fun invoke() {
    }
}
