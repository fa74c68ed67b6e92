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
}
