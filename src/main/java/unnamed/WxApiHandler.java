/*
 * Declares the calls for starting login and auth requests and for receiving their responses and
 * payment results, on top of WxEventHandler.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxApiHandler extends WxEventHandler {

    void sendRequest(Context context, int loginType, LoginListener loginListener);

    void sendAuth(Context context, String value, WxAuthRequest authRequest);

    void onResponse(int code, BaseResp resp);

    void onPayResult(int code, Profile profile);

    void onRequest(LoginListener loginListener);
}
