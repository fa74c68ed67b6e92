/*
 * JSON callback that ignores both the success and the error reply of a request.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.Protocol.JsonCallback

class NoOpJsonCallback1 : JsonCallback {
    override fun onSuccess(result: JSONObject?) {
    }

    override fun onError(result: JSONObject?) {
    }
}
