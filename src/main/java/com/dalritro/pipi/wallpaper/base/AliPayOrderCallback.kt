/*
 * Starts an Alipay purchase like AliPayCallback, but reports nothing back to a caller. A product
 * parsed from a string field of the reply is stored on the PayArg with the ALI pay type, the
 * helper starts the payment, and PayManager.startAliPay continues.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.PayArg
import unnamed.Protocol.JsonCallback
import unnamed.StringDecoder

class AliPayOrderCallback(private val payArg: PayArg) : JsonCallback {

    override fun onSuccess(result: JSONObject?) {
        result?.optString(
            StringDecoder.decodeString(
                ""
            )
        )?.let {
            val product = GsonUtils.fromJson(it, VipProductBean::class.java)
            product?.let { p ->
                val arg = payArg
                Tag.log(StringDecoder.decodeString(""))
                // 启动支付宝支付流程
                arg.aliPayHelper?.startPay(p)
                arg.payType = PayType.ALI
                arg.bean = p
                // 启动支付管理流程
                PayManager.startAliPay(arg)
            }
        }
    }

    /**
     * Errors are dropped, and a null result or unparsable field also does nothing, so no caller
     * learns of a failure.
     */
    override fun onError(result: JSONObject?) {
    }
}
