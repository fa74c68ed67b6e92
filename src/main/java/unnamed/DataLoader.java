/*
 * Reads SdkCore's token inside a task given to Scheduler.execute and passes it to the callback
 * there, so the callback runs on whatever thread Scheduler uses.
 */
package unnamed;

import android.content.Context;

/**
 * 读出本机保存的会话凭证（后台线程），有凭证即视为已缓存
 */
public class DataLoader {
    private static final DataLoader instance = new DataLoader();

    /** 读出的凭证，没有时为空 */
    public interface Callback {
        void onResult(String text);
    }

    public static DataLoader getInstance() {
        return instance;
    }

    public void loadAsync(Context context, Callback callback) {
        Scheduler.execute(() -> callback.onResult(SdkCore.INSTANCE.getToken()));
    }
}
