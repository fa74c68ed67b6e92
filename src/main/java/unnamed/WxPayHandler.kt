/*
 * Keeps at most one pay request waiting. sendAuth stores it before sending, and onResponse takes
 * and clears it, so each answer ends one request and a repeated answer does nothing. Sign-in goes
 * through SdkCore's stored login listener instead.
 */
package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * The chat app's side of the in-app purchase and the sign-in (WxApiHandler): a pay request goes to the chat app
 * through its SDK, and the chat app's answer (wxapi.WXPayEntryActivity → SdkCore.onWxPayResp) ends the request
 * that waits for it.
 */
class WxPayHandler : WxApiHandler {
    private var pending: WxAuthRequest? = null

    override fun sendRequest(context: Context, loginType: Int, loginListener: LoginListener) = SdkCore.registerPushListener(context, loginListener)

    /** Sends the pay request of one order ([value]: the order's pay info); the chat app answers through [onResponse]. */
    override fun sendAuth(context: Context, value: String?, authRequest: WxAuthRequest) {
        val req = PayReq()
        req.appId = StringDecoder.decode("")
        req.prepayId = value
        // Stored before sendReq, so an answer that comes during the send still finds it.
        pending = authRequest
        // If the SDK refuses the send, the request ends at once with -1 and pending is cleared, so
        // no later answer can end it a second time.
        if (!SdkCore.wxApi(context).sendReq(req)) {
            pending = null
            authRequest.onFailure(-1, StringDecoder.decode(""))
        }
    }

    /** The chat app's answer to the pay request that waits: paid only on ERR_OK. */
    override fun onResponse(code: Int, resp: BaseResp) {
        val request = pending ?: return
        pending = null
        // Any other code, such as a user cancel, reaches onFailure with the SDK's errStr, or an
        // empty message when that is null.
        if (code == BaseResp.ErrCode.ERR_OK) request.onComplete() else request.onFailure(code, resp.errStr ?: "")
    }

    /** The sign-in's answer: the account when it succeeded (code 0). */
    override fun onPayResult(code: Int, profile: Profile?) {
        // Any non-zero code reports null, even when a profile came with it.
        SdkCore.loginListener?.onLoginResult(if (code == 0) profile else null)
    }

    override fun onRequest(loginListener: LoginListener) {
        SdkCore.loginListener = loginListener
    }
}
