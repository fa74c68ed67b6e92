/*
 * Request callback whose success and error handlers both discard the JSON.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.Protocol.JsonCallback

class NoOpJsonCallback2 : JsonCallback {
    override fun onSuccess(result: JSONObject?) {
    }

    override fun onError(result: JSONObject?) {
    }
}
