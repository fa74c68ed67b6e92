/*
 * Ignores its Int argument; a no-op (Int) -> Unit callback.
 */
package com.dalritro.pipi.wallpaper.base

object DetainUserCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
