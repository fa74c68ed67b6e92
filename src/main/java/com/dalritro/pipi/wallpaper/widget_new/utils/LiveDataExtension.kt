/*
 * Wraps a LiveData in a MediatorLiveData that forwards a value only when it differs, by equals,
 * from the last forwarded one, and the first value is always forwarded.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * 返回只在值发生变化时才分发的 LiveData（首次的值总会分发）
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this, object : Observer<T> {
        private var initialized = false
        private var pendingValue: T? = null

        override fun onChanged(value: T) {
            if (!initialized || (value != pendingValue) || (value == null && pendingValue != null)) {
                initialized = true
                pendingValue = value
                // postValue hands the value off to the main thread, so several quick changes may
                // reach observers only as the last one.
                mediator.postValue(value)
            }
        }
    })
    return mediator
}
