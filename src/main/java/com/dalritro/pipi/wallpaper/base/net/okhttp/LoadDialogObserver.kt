/*
 * Dismisses a loading dialog when a network request finishes, whether it succeeds or fails. The
 * context is held weakly, and state changes are ignored once that context is gone.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import android.app.Dialog
import android.content.Context

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState

import java.lang.ref.WeakReference

import unnamed.ObserverInfo
import unnamed.ObserverInfoFactory

class LoadDialogObserver(context: Context) : NetworkObserver<NetworkState> {

    /**
     * Held weakly so this observer does not keep the context from being collected.
     */
    private val contextRef = WeakReference(context)
    private var dialog: Dialog? = null

    override fun onChanged(state: NetworkState) {
        // Nothing to do once the context has been collected
        contextRef.get() ?: return
        when(state) {
            // With no dialog held, the dismiss is skipped. LOADING and any other state leave the
            // dialog as it is.
            NetworkState.SUCCESS, NetworkState.ERROR -> dialog?.dismiss()
            else -> {}
        }
    }

    override fun getObserverInfo(): ObserverInfo {
        return ObserverInfoFactory.create(this)
    }
}
