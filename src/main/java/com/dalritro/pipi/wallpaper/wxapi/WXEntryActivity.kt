/*
 * Invisible hand-off activity. onCreate passes the launching intent to the SDK handler, which
 * calls onResp, then finishes at once. Every response goes to SdkCore.loginListener when one is
 * set, whatever its type, and requests are ignored.
 */
package com.dalritro.pipi.wallpaper.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.SdkCore

/** The chat app's answers to sign-in and share requests come here; a sign-in's goes to its listener. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkCore.wxApi(this).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        SdkCore.loginListener?.onResp(resp)
    }
}
