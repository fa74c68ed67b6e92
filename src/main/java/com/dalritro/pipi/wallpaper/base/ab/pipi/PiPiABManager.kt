/*
 * Fetches experiment configs through MessageSender, caches them in memory by code, and checks
 * whether the client's group equals an expected value. fetchAB sends the enum's code, parses the
 * returned list with Gson, and stores each bean under its own code, so one response can fill
 * several entries. matchesAB and groupOf read only the cache, so they need an earlier postAB or
 * fetchAB call. verificationAB fetches on a cache miss and then checks again.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder

object PiPiABManager {

    /**
     * Later responses overwrite entries that have the same code, and nothing here ever removes an
     * entry.
     */
    private val beanCache = mutableMapOf<String, PiPiABBean>()

    fun postAB(enum: PiPiABEnum) {
        fetchAB(enum) { _ -> }
    }

    fun matchesAB(enum: PiPiABEnum, value: String): Boolean {
        val bean = beanCache[enum.code]
        val beanValue = bean?.getAbValue() ?: ""
        Tag.log(
            StringDecoder.decode("") + enum.code +
                StringDecoder.decode("") + beanValue +
                StringDecoder.decode("") + value
        )
        return value == beanValue
    }

    /** The group of the fetched experiment [code], or null before it was fetched. */
    fun groupOf(code: String): String? = beanCache[code]?.getAbValue()

    fun verificationAB(enum: PiPiABEnum, abValue: String, listeners: (Boolean) -> Unit) {
        if (beanCache[enum.code] != null) {
            val bean = beanCache[enum.code]!!
            if (abValue == bean.getAbValue()) {
                listeners(true)
            } else {
                listeners(false)
            }
        } else {
            fetchAB(enum) { success ->
                if (success) {
                    // Runs the check again, which now reads the cache that fetchAB has just
                    // filled.
                    verificationAB(enum, abValue) { result -> listeners(result) }
                } else {
                    listeners(false)
                }
            }
        }
    }

    fun fetchAB(enum: PiPiABEnum, callback: (Boolean) -> Unit) {
        val hu = MessageSender()

        val requestBody = JSONObject().apply {
            put(StringDecoder.decode(""), enum.code)
        }

        hu.sendKeyedPayload(requestBody, object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val beans = json?.let {
                    GsonUtils.fromJson<ArrayList<PiPiABBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(PiPiABBean::class.java)
                    )
                }

                beans?.forEach {
                    beanCache[it.code] = it
                }

                // Success means at least one bean was parsed, even if none of them matches the
                // requested code.
                if (beans != null && !beans.isEmpty()) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }

            override fun onFailure(json: JSONObject?) {
                callback.invoke(false)
            }
        })
    }
}
