/*
 * Holds one candidate's source key, ad info and two type codes. score is the only mutable field
 * and is left for callers to set.
 */
package unnamed;

/**
 * 一个候选的缓存广告：广告源、广告位类型与排序用的分数
 */
public class AdCandidate {
    public final String sourceKey;
    public final AdInfo2 adInfo;
    public final int type;
    public final int positionType;
    public double score;

    public AdCandidate(String sourceKey) {
        // A candidate built from a key alone has null ad info and zero for both type codes.
        this(sourceKey, null, 0, 0);
    }

    public AdCandidate(AdInfo2 adInfo, int type, int positionType) {
        // The source key comes from the ad info's source name, or is null when adInfo is null.
        this(adInfo != null ? adInfo.getSourceName() : null, adInfo, type, positionType);
    }

    private AdCandidate(String sourceKey, AdInfo2 adInfo, int type, int positionType) {
        this.sourceKey = sourceKey;
        this.adInfo = adInfo;
        this.type = type;
        this.positionType = positionType;
    }
}
