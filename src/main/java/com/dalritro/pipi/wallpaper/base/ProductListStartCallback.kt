/*
 * Does nothing when invoked; a no-op start callback for product loading.
 */
package com.dalritro.pipi.wallpaper.base

internal object ProductListStartCallback : () -> Unit {

    override fun invoke() {
    }
}
