/*
 * init only stores the Application in appContext for subclasses, and initAuthService reaches the
 * same place by calling init.
 */
package unnamed;

import android.app.Application;

/**
 * 一个接入的 SDK 的基类：启动时记下应用
 */
public class BaseSdk {
    protected Application appContext;

    public void init(Application application) {
        this.appContext = application;
    }

    public void initAuthService(Application application) {
        init(application);
    }
}
