/*
 * Reports the session's state from one eagerly created instance. The token is read live from
 * SdkCore, and the result is built fresh on each request.
 */
package unnamed;

/**
 * 会话（登录）状态：广告配置会话是否已成功
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private boolean success;

    public static SessionManager getInstance() {
        return instance;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The session's token, empty until the server gave one. */
    public String getToken() {
        return SdkCore.INSTANCE.getToken();
    }

    /** Whether the session ran before on this device; the app keeps no such record, so never. */
    public boolean isFirstLaunch() {
        return false;
    }

    /** Tells the listener the session's result as it stands. */
    public void addCallback(ResultListener listener, boolean force) {
        // The listener is called straight away on the caller's thread with a new ApiResult;
        // nothing is stored for later results.
        ApiResult result = new ApiResult();
        result.success = success;
        result.token = getToken();
        listener.onResult(result);
    }
}
