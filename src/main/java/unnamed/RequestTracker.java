/*
 * Collects a cached-ad request's position, source, name, type and width, and joins them in
 * toString.
 */
package unnamed;

/**
 * 一次从缓存取广告的请求：广告位、广告源、名称、类型与宽度
 */
public class RequestTracker {
    private String adPosId;
    private String adSource;
    private String adName;
    private String adType;
    private int adWidth;

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    @Override
    public String toString() {
        // The parts are joined with no separator: position p1, source s, name n, type t and width
        // 300 give p1snt300. An unset text part shows as null.
        return adPosId + adSource + adName + adType + adWidth;
    }
}
