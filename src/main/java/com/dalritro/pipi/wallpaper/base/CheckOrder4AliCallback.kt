package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import unnamed.Protocol
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.PayArg
import unnamed.StringDecoder

internal class CheckOrder4AliCallback(
    private val productBean: VipProductBean,
    private val payArgRef: Ref.ObjectRef<PayArg>,
    private val commonCallBack: Callback5<Int, Int>?
) : Protocol.JsonCallback {

    override fun onSuccess(jsonObj: JSONObject?) {
        jsonObj?.let {
            val payInfo: String = it.optString(StringDecoder.decode("UFBAWA=="))
            val checkOrderBean = GsonUtils.fromJson(payInfo, CheckOrderBean::class.java)
            checkOrderBean?.let {
                val productBean = this.productBean
                if (it.getCheckStatus()) {
                    if (productBean.isPay4Second()) {
                        PayManager.paySecondTime(payArgRef.element) {
                            commonCallBack?.onSuccess(0)
                        }
                    } else {
                        PayManager.payFirstTime(payArgRef.element) {
                            commonCallBack?.onSuccess(0)
                        }
                    }

                    AppUserState.bodyType()
                    PayManager.setPendingPayArg(null)
                    PayManager.setPaying(false)
                } else {
                    commonCallBack?.onFailure(0)
                }
            }
        }
    }

    override fun onFailure(jsonObj: JSONObject?) {
        commonCallBack?.onFailure(0)
    }
}
