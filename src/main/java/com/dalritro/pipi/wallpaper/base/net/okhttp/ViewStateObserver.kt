/*
 * Forwards network request states to a view-state owner without keeping that owner alive. The
 * owner is held through a weak reference, and each update is applied only while the owner still
 * exists.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState

import java.lang.ref.WeakReference

import unnamed.ObserverInfoFactory
import unnamed.ViewStateOwner

/**
 * 根据网络请求状态，改变UI视图状态
 */
class ViewStateObserver(viewStateOwner: ViewStateOwner) : NetworkObserver<NetworkState> {

    private val viewRef = WeakReference(viewStateOwner)

    override fun onChanged(state: NetworkState) {
        // Once the owner has been collected, the update is dropped.
        val owner = viewRef.get() ?: return
        // LOADING maps to LOADING, SUCCESS to NORMAL and ERROR to ERROR; any other state leaves
        // the view unchanged.
        when(state) {
            NetworkState.LOADING -> owner.setViewState(ViewState.LOADING)
            NetworkState.SUCCESS -> owner.setViewState(ViewState.NORMAL)
            NetworkState.ERROR -> owner.setViewState(ViewState.ERROR)
            else -> {}
        }
    }

    override fun getObserverInfo()= ObserverInfoFactory.create(this)

}
