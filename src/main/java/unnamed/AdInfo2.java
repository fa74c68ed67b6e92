/*
 * Immutable triple of source name, position id and position, exposed through several alias getters
 * that return the same three fields.
 */
package unnamed;

/**
 * 一个加载器的广告来源：渠道、渠道广告位 id 与所在的广告位
 */
public class AdInfo2 {
    private final String sourceName;
    private final String positionId;
    private final String adPosition;

    public AdInfo2(String sourceName, String positionId, String adPosition) {
        this.sourceName = sourceName;
        this.positionId = positionId;
        this.adPosition = adPosition;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAdSource() {
        return sourceName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPosId() {
        return positionId;
    }

    public String getName() {
        return sourceName;
    }

    public String getAdScheme() {
        return adPosition;
    }

    /**
     * Joins the three parts with no separator, and a null part shows as the text null: source a,
     * id 1 and position p give a1p.
     */
    public String getInfo() {
        return sourceName + positionId + adPosition;
    }
}
