/*
 * Turns a successful JSON response into a list of wallpaper beans and passes it to the callback.
 * The list is held as a string field, which is parsed with a Gson list type. Null data and
 * failures are ignored, so the callback never runs for them.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.Protocol
import unnamed.StringDecoder

/**
 * 壁纸获取接口jsonCallback
 */
class WallpaperListJsonCallbackFirst(
    private val callback: (ArrayList<WallPaperBean>) -> Unit
) : Protocol.JsonCallback {
    override fun onSuccess(data: JSONObject?) {
        data?.also {
            val type = GsonUtils.getListType(WallPaperBean::class.java)
            val beanList: ArrayList<WallPaperBean> = (GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                it.optString(StringDecoder.decode("")), type
            ))
            callback(beanList)
        }
    }

    override fun onFailure(error: JSONObject?) {
    }

}
