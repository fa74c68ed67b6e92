/*
 * Routes a reply either to callback, with the list from presenter.parseList, or to fallback, which
 * runs on any failure reply.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag

import org.json.JSONObject

import unnamed.Protocol

class HomePresenterSuggestCallback(
    private val callback: (ArrayList<BaseBean>) -> Unit,
    private val presenter: HomePresenter,
    private val fallback: () -> Unit
) : Protocol.JsonCallback {
    override fun onFailure(json: JSONObject?) {
        fallback.invoke()
    }

    override fun onSuccess(json: JSONObject?) {
        try {
            callback.invoke(presenter.parseList(json))
        } catch (e: Exception) {
            Tag.log(e.message.toString())
            fallback.invoke()
        }
    }
}
