/*
 * Checks an order's signing state from a server reply. The JSON field is parsed into
 * OrderSignState. A sign status of 2 runs onFinished, and any other status runs onPending.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.pay.bean.OrderSignState
import org.json.JSONObject
import unnamed.Protocol.JsonCallback
import unnamed.StringDecoder

class OrderSignCallback(
    private val onFinished: () -> Unit,
    private val onPending: () -> Unit
) : JsonCallback {

    override fun onSuccess(result: JSONObject?) {
        result?.optString(
            StringDecoder.decodeString(
                "UFBAWA=="
            )
        )?.let {
            val signState = GsonUtils.fromJson(it, OrderSignState::class.java)
            signState?.let { s ->
                if (s.signStatus == 2) {
                    onFinished()
                } else {
                    onPending()
                }
            }
        }
    }

    /**
     * A request error also takes the finished path, whereas a null result or unparsable state
     * calls neither lambda.
     */
    override fun onError(result: JSONObject?) {
        onFinished()
    }
}
