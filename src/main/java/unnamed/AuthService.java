/*
 * Only holds AuthCallback, the form in which login and code-sending results are delivered.
 */
package unnamed;

import org.json.JSONObject;

/** 账号登录 */
public interface AuthService {

    /** 登录或发验证码的结果 */
    interface AuthCallback {
        void onResult(boolean success, String code, String message, JSONObject response);
    }
}
