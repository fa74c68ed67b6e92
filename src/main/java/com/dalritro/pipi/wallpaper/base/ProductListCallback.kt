/*
 * Parses a product list from a string field of a server reply and hands it to onProducts; a null
 * result or a request error calls onFailure.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.Protocol.JsonCallback
import unnamed.StringDecoder

class ProductListCallback(
    private val onProducts: (ArrayList<VipProductBean>) -> Unit,
    private val onFailure: () -> Unit
) : JsonCallback {

    override fun onSuccess(result: JSONObject?) {
        result?.optString(
            StringDecoder.decodeString(
                ""
            )
        )?.let {
            // Gson needs the list type from getListType, because a plain class cannot carry the
            // element type through erasure.
            val products: ArrayList<VipProductBean> = GsonUtils.fromJson(
                it,
                GsonUtils.getListType(VipProductBean::class.java)
            )
            onProducts(products)
        } ?: onFailure()
    }

    override fun onError(result: JSONObject?) {
        onFailure()
    }
}
