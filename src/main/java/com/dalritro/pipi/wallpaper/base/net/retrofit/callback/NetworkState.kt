/*
 * Three states a network call can be in: still running, or finished one of two ways.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback

/** Where a network call is: running, answered, or failed. */
enum class NetworkState {
    LOADING,
    SUCCESS,
    ERROR
}
