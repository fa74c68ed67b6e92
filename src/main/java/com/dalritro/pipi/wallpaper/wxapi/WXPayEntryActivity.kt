/*
 * Same hand-off as the sign-in entry: the SDK handler delivers the answer to onResp before finish.
 * Every response is passed to SdkCore.onWxPayResp, and incoming requests are ignored.
 */
package com.dalritro.pipi.wallpaper.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.SdkCore

/** The chat app's answer to a pay request comes here and goes to the payment that waits for it. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkCore.wxApi(this).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        SdkCore.onWxPayResp(resp)
    }
}
