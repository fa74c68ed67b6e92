package unnamed;

/**
 * 一次广告位请求
 */
public class AdRequest {
    private final String positionId;

    public AdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return positionId;
    }
}
