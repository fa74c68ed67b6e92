/*
 * Bridges an androidx LifecycleOwner to plain callbacks: observeLifecycle registers an observer
 * whose annotated methods forward six lifecycle events to the matching methods of this interface.
 * Those methods have empty default bodies, so implementers override only the ones they need.
 */
package com.dalritro.pipi.wallpaper.detail.interfaces

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 生命周期接收接口
 */
interface BaseLifecycleReceiver {

    fun observeLifecycle(owner: LifecycleOwner) {
        // Each call adds a new observer, so calling twice for one owner delivers every event
        // twice. If it is added after creation, the registry replays the missed events up to the
        // owner's current state.
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateEvent() {
                onCreate()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyEvent() {
                onDestroy()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPauseEvent() {
                onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumeEvent() {
                onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStartEvent() {
                onStart()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStopEvent() {
                onStop()
            }
        })
    }

    fun onCreate() {
    }

    fun onDestroy() {
    }

    fun onPause() {
    }

    fun onResume() {
    }

    fun onStart() {
    }

    fun onStop() {
    }
}
