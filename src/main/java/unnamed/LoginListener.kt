/*
 * The chat SDK's raw BaseResp arrives through onResp; the Profile and UserInfo callbacks take
 * nullable values.
 */
package unnamed

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.talratra.guang.base.beans.UserInfo

/** Told about a chat-app sign-in: the chat app's answer, then the account (level 0: signed in) and its user info. */
interface LoginListener {
    fun onLoginResult(profile: Profile?)

    fun onUserInfo(userInfo: UserInfo?)

    fun onResp(resp: BaseResp)
}
