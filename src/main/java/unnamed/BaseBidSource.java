/*
 * Each name getter defers to the next, down to getPlatformName, which is null unless a subclass
 * overrides one of them.
 */
package unnamed;

import android.content.Context;

/**
 * 一个渠道的服务端竞价
 */
public abstract class BaseBidSource {
    protected final Context context;

    public BaseBidSource(Context context) {
        this.context = context;
    }

    public String getAdSourceName() {
        return getSourceName();
    }

    public String getSourceName() {
        return getPlatformName();
    }

    public String getPlatformName() {
        return null;
    }
}
