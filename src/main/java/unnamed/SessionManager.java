package unnamed;

/**
 * 广告配置会话的状态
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
