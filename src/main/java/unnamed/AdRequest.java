/*
 * Carries the position id of one ad request. The cache key and the request id are that same id
 * unless a subclass overrides them, and a plain request is never a preload.
 */
package unnamed;

/**
 * 一次广告位请求；渠道的 SDK（AdRequest2）交给渠道广告加载器的创建类时也按请求传递，其 id 为渠道名
 */
public class AdRequest {
    private final String positionId;

    public AdRequest(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Leaves the position id null, for subclasses that supply their own ids.
     */
    protected AdRequest() {
        this(null);
    }

    public String getPositionId() {
        return positionId;
    }

    /** 预加载的请求 */
    public boolean isPreload() {
        return false;
    }

    /** The key a preloaded ad is cached under (AdCacheManager4) */
    public String getAdKey() {
        return positionId;
    }

    public String getRequestId() {
        return positionId;
    }
}
