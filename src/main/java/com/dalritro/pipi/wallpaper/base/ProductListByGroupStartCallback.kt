/*
 * Does nothing when invoked; a no-op start callback.
 */
package com.dalritro.pipi.wallpaper.base

object ProductListByGroupStartCallback : () -> Unit {
    override fun invoke() {
    }
}
