/*
 * Holds a position's identity and its automatic-strategy settings, all fixed at construction, plus
 * read-only checks over state inherited from AdDisplayController2.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 按自动策略加载的广告位链：一条瀑布流，先按服务端的策略区间（ZoneLookup）取出价规则再加载
 */
public abstract class BasePositionLoader extends AdDisplayController2 {
    /** 策略的加载结果 */
    public interface LoadListener {
        void onLoadResult(String sourceKey, boolean empty);

        void onAdLoaded(String sourceKey, ZoneLookup.ZoneRule rule);
    }

    /**
     * positionKey and positionId both hold settings.getName().
     */
    public final String positionKey;
    public final String positionId;
    /**
     * The automatic-strategy id from the position config.
     */
    public final String sourceKey;
    public final String debugTag;
    public final int adContext;
    public final int loadType;
    public final TrackInfo2 statistics = new TrackInfo2();
    public String loadMode;
    public PositionLoadHandler loadHandler;
    public boolean fastLoadDone;
    /**
     * Null until setLoadListener is called.
     */
    private LoadListener loadListener;

    public BasePositionLoader(Settings3 settings, PositionConfigBean config) {
        super(settings);
        this.positionKey = settings.getName();
        this.positionId = settings.getName();
        this.sourceKey = config.getAutoStrategyId();
        // Copies the inherited tag as it stands once the super constructor has run.
        this.debugTag = tag;
        this.adContext = settings.getIndex();
        this.loadType = config.getAutoStrategyType();
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** 广告位类型 */
    public int getRequestParams() {
        return getCapacity();
    }

    public boolean isPreloadMode() {
        // False whenever the platform or its load options are missing.
        return platform != null && platform.getLoadOptions() != null && platform.getLoadOptions().isPreload();
    }

    public boolean isLoadBlocked() {
        return blocked;
    }

    /** 没有可用的出价规则 */
    public boolean isAllEmpty() {
        // A null rule map counts as empty, the same as a map with no entries.
        return ruleMap == null || ruleMap.isEmpty();
    }

    public String getTag() {
        return tag;
    }

    /** 开始加载链上的加载器 */
    public boolean startLoad() {
        onRelease();
        return true;
    }

    public void show() {
    }
}
