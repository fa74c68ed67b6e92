package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback

class DoneCallback(private val onDone: () -> Unit) : ResultCallback<Int> {
    override fun call(result: Int) {
        onDone()
    }
}
