/*
 * A singleton that supplies strategy details for reports: the automatic strategy id comes from the
 * first entry of the cached show-counter batch.
 */
package unnamed;

/**
 * 上报时附带的策略信息：当前的自动策略 id 与附加价格
 */
public class UploadInfo {
    private static final UploadInfo instance = new UploadInfo();

    public static UploadInfo getInstance() {
        return instance;
    }

    /** 当前的自动策略：加载过策略时为其 id */
    public String getStrategyId() {
        CacheBatch batch = AdConfigCache.getShowCounter();
        // Returns null when there is no batch, its item list is null, or the list is empty.
        return batch != null && batch.getItems() != null && !batch.getItems().isEmpty() ? batch.getItems().get(0).getKey() : null;
    }

    /**
     * getExtraValue returns null, so this returns false.
     */
    public static boolean isExtraValueEnabled() {
        return getExtraValue() != null;
    }

    public static Double getExtraValue() {
        return null;
    }
}
