/*
 * Three display states a screen moves between for one request.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces

/** What a screen shows for its request (ViewStateObserver sets it): loading, the content, or the error. */
enum class ViewState {
    LOADING,
    NORMAL,
    ERROR
}
