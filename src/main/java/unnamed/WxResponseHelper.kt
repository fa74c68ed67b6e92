/*
 * Checks the chat app's sign-in answer and, when it is accepted, posts its code through
 * MessageSender.sendLoginEvent. The listener receives a Profile parsed from the reply, or null on
 * any refusal or failure.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject

/** Turns the chat app's sign-in answer into the account: an accepted code is sent to the server for the profile. */
object WxResponseHelper {
    fun handleResp(listener: LoginListener, resp: BaseResp) {
        // An answer of another type, or any code other than ERR_OK (a cancel or a denial, for
        // instance), ends with null before any network call.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onLoginResult(null)
            return
        }
        MessageSender().sendLoginEvent(JSONObject().put(StringDecoder.decode(""), resp.code), object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val profile = result?.optString(StringDecoder.decode(""))?.let { GsonUtils.fromJson(it, Profile::class.java) }
                listener.onLoginResult(profile)
            }

            override fun onFailure(result: JSONObject?) {
                listener.onLoginResult(null)
            }
        })
    }
}
