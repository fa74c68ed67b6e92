/*
 * Passes each integer result straight to a Kotlin lambda.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback3

class ResultForwarder(private val callback: (Int) -> Unit) : ResultCallback3<Int> {
    override fun call(result: Int) {
        callback(result)
    }
}
