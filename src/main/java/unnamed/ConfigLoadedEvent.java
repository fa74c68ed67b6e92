/*
 * An immutable event carrying the loaded AdConfig to its subscribers.
 */
package unnamed;

/**
 * 广告策略配置已加载（EventBus）
 */
public class ConfigLoadedEvent {
    public final AdConfig config;

    public ConfigLoadedEvent(AdConfig config) {
        this.config = config;
    }
}
