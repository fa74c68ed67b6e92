package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback

class ResultForwarder(private val callback: (Int) -> Unit) : ResultCallback<Int> {
    override fun call(result: Int) {
        callback(result)
    }
}
