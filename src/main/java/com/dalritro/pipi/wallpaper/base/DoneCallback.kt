/*
 * Runs a lambda on any result and ignores the integer it receives.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback3

class DoneCallback(private val onDone: () -> Unit) : ResultCallback3<Int> {
    override fun call(result: Int) {
        onDone()
    }
}
