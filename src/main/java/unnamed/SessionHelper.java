/*
 * Saves the account notice state to local storage. The state is three values: a forced logout
 * flag, a queue-when-blocked flag and the server's time. One instance is created lazily and holds
 * the application context, so no Activity is retained.
 */
package unnamed;

import android.content.Context;

/**
 * 账号通知状态的保存：是否强制登出、阻止时是否排队与服务端的时间
 */
public class SessionHelper {
    private static volatile SessionHelper instance;
    private final LocalStore storage;

    private SessionHelper(Context context) {
        storage = new LocalStore(context, StringDecoder.decode(""));
    }

    /**
     * Uses double-checked locking on a volatile field, so only the first caller's context is used
     * and later contexts are ignored.
     */
    public static SessionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionHelper.class) {
                if (instance == null) {
                    instance = new SessionHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each value is written under its own key; the three values are stored separately, not as one
     * combined record.
     */
    public void saveState(boolean forceLogout, boolean queueWhenBlocked, long timestamp) {
        storage.putBoolean(StringDecoder.decode(""), forceLogout);
        storage.putBoolean(StringDecoder.decode(""), queueWhenBlocked);
        storage.putLong(StringDecoder.decode(""), timestamp);
    }
}
