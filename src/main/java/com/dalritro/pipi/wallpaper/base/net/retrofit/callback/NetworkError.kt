package com.dalritro.pipi.wallpaper.base.net.retrofit.callback

/** A network call's failure. */
class NetworkError(val throwable: Throwable)
