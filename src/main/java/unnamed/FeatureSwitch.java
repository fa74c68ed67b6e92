/*
 * The single switch, FLAG, whose two checks both always return false.
 */
package unnamed;

/**
 * 会话请求的功能开关：开启时不等网络就绪、不再核对本地凭证。应用没有开启它的地方，故一直关闭。
 */
public enum FeatureSwitch {
    FLAG;

    public boolean isActive() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
}
