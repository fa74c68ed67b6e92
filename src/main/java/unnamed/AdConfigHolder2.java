/*
 * Single shared instance answering whether server-side direct bidding is on; it always answers no
 * and gives a null source name.
 */
package unnamed;

/**
 * 服务端竞价的设置：是否走服务端直连竞价与其渠道名
 */
public class AdConfigHolder2 {
    private static final AdConfigHolder2 instance = new AdConfigHolder2();

    public static AdConfigHolder2 getInstance() {
        return instance;
    }

    /** 服务端没有开启直连竞价 */
    public boolean isHighPriority() {
        return false;
    }

    public String getSourceName() {
        return null;
    }
}
