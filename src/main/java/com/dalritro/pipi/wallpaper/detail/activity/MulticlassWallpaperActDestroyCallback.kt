/*
 * A function object that does nothing: invoking it calls an empty onInvoked.
 */
package com.dalritro.pipi.wallpaper.detail.activity

/**
 * 空回调，不做任何操作
 */
object MulticlassWallpaperActDestroyCallback : () -> Unit {

    override fun invoke() {
        onInvoked()
    }

    fun onInvoked() {
    }
}
