/*
 * Turns a server reply into a started Alipay purchase and reports a code to the caller. On
 * success, the product parsed from a string field of the JSON is stored on the shared PayArg with
 * the ALI pay type, the Alipay helper starts, and PayManager.startAliPayWithResult takes over with
 * the callback. A null result, an unparsable field or onError sends 500 instead.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.PayArg
import unnamed.Protocol.JsonCallback
import unnamed.StringDecoder

class AliPayCallback(
    private val payArg: PayArg,
    private val callback: (Int) -> Unit
) : JsonCallback {

    override fun onSuccess(result: JSONObject?) {
        Tag.log(StringDecoder.decodeString(""))
        result?.optString(
            StringDecoder.decodeString(
                ""
            )
        )?.let {
            val product = GsonUtils.fromJson(it, VipProductBean::class.java)
            product?.let { p ->
                val arg = payArg
                val ca = callback
                // 启动支付宝支付流程
                arg.aliPayHelper?.startPay(p)
                arg.bean = p
                arg.payType = PayType.ALI
                // 启动支付管理流程
                PayManager.startAliPayWithResult(arg, ca)
                // The return keeps the 500 fallback below from also firing after a successful
                // hand-off.
                return
            }
        }
        callback(500)
    }

    override fun onError(result: JSONObject?) {
        ToastUtils.showShort(
            StringDecoder.decodeString(
                ""
            )
        )
        callback(500)
    }
}
