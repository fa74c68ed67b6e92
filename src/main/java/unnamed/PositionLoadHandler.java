/*
 * Holds what loading one auto-strategy position needs: its loader, config, settings and the
 * preload flag. All are final and set once in the constructor.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 一个自动策略广告位的加载设定
 */
public class PositionLoadHandler {
    public final PositionAdLoader loader;
    public final PositionConfigBean config;
    public final Settings3 settings;
    public final boolean preload;

    public PositionLoadHandler(PositionAdLoader loader, PositionConfigBean config, Settings3 settings, boolean preload) {
        this.loader = loader;
        this.config = config;
        this.settings = settings;
        this.preload = preload;
    }
}
