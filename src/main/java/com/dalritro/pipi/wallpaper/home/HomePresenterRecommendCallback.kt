/*
 * Adapts a JsonCallback to a DataCallback: on success it reads one string field of the reply and
 * parses it with Gson into a HomeDayRecommendBean.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean

import org.json.JSONObject

import unnamed.DataCallback
import unnamed.Protocol
import unnamed.StringDecoder

class HomePresenterRecommendCallback(private val callback: DataCallback<HomeDayRecommendBean>) :
    Protocol.JsonCallback {
    override fun onSuccess(json: JSONObject?) {
        val recommendData: HomeDayRecommendBean? = if (json == null) {
            null
        } else {
            GsonUtils.fromJson(
                json.optString(StringDecoder.decode("UFBAWA==")),
                HomeDayRecommendBean::class.java
            )
        }
        // A null reply or a null parse result skips the callback, and onFailure is empty, so the
        // caller gets no signal in either case.
        if (recommendData != null) {
            callback.call(recommendData)
        }
    }

    override fun onFailure(json: JSONObject?) {
    }
}
