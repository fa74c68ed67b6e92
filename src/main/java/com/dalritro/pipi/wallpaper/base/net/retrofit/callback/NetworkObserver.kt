/*
 * Adds getObserverInfo to the plain LiveData Observer, so each observer can be identified
 * alongside its onChanged callbacks.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback

import androidx.lifecycle.Observer
import unnamed.ObserverInfo

/** Observes a network call's LiveData (its state, or a download's progress) and tells who it is. */
interface NetworkObserver<T> : Observer<T> {
    fun getObserverInfo(): ObserverInfo
}
