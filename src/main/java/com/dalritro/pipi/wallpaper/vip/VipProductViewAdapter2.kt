/*
 * Singleton factory returning a new VipProductAdapter on every invoke, so no two callers share
 * one.
 */
package com.dalritro.pipi.wallpaper.vip

object VipProductViewAdapter2 : () -> VipProductAdapter {
    override fun invoke(): VipProductAdapter = VipProductAdapter()
}
