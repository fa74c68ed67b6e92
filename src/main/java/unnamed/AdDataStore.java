/*
 * Per-request record of a position, sent along with the reports: private fields read through plain
 * getters, plus one ratio helper. No constructor or setter assigns the fields here, so a new
 * instance reads zeros for numbers and null for strings.
 */
package unnamed;

/**
 * 一次广告位请求的记录，随上报一起发出
 */
public class AdDataStore {

    /**
     * Divides the given code by storeCount with a guard against division by zero: storeCount 4 and
     * code 3 give 0.75, while storeCount 0 or below gives 0 instead of infinity or NaN.
     */
    public double getStoreRatio(int code) {
        return storeCount > 0 ? (double) code / storeCount : 0;
    }

    private String storeName;
    private String storeId;
    private String adPosition;
    private int storeType;
    private int storeFlag;
    private String storeAlt;
    private int storeHash;
    private String storeLabel2;
    private String storeTitle;
    private String storeNote;
    private String storeExtra7;
    private String storeExtra8;
    private String storeKey;
    private double storeValue;
    private String storeMode;
    /**
     * The divisor in getStoreRatio; its sign alone decides whether a ratio is computed or 0 is
     * returned.
     */
    private int storeCount;
    private long storeTime;
    private String storeTag;
    private int storeSize;
    private int storeIndex;
    private int storeState;
    private String storeExtra;
    private String storeExtra2;
    private int storeCode;
    private String storeGroup;
    private String storeDetail;
    private String storeExtra3;
    private String storeExtra4;
    private String storeExtra5;
    private String storeExtra6;
    private long storeDuration;
    private int storeCode2;
    private int storeFlag3;

    /**
     * The getters below return the stored values as they are, with no defaults substituted for
     * null strings.
     */
    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public int getStoreType() {
        return storeType;
    }

    public int getStoreFlag() {
        return storeFlag;
    }

    public String getStoreAlt() {
        return storeAlt;
    }

    public int getStoreHash() {
        return storeHash;
    }

    public String getStoreLabel2() {
        return storeLabel2;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public String getStoreNote() {
        return storeNote;
    }

    public String getStoreExtra7() {
        return storeExtra7;
    }

    public String getStoreExtra8() {
        return storeExtra8;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public double getStoreValue() {
        return storeValue;
    }

    public String getStoreMode() {
        return storeMode;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public long getStoreTime() {
        return storeTime;
    }

    public String getStoreTag() {
        return storeTag;
    }

    public int getStoreSize() {
        return storeSize;
    }

    public int getStoreIndex() {
        return storeIndex;
    }

    public int getStoreState() {
        return storeState;
    }

    public String getStoreExtra() {
        return storeExtra;
    }

    public String getStoreExtra2() {
        return storeExtra2;
    }

    public int getStoreCode() {
        return storeCode;
    }

    public String getStoreGroup() {
        return storeGroup;
    }

    public String getStoreDetail() {
        return storeDetail;
    }

    public String getStoreExtra3() {
        return storeExtra3;
    }

    public String getStoreExtra4() {
        return storeExtra4;
    }

    public String getStoreExtra5() {
        return storeExtra5;
    }

    public String getStoreExtra6() {
        return storeExtra6;
    }

    public long getStoreDuration() {
        return storeDuration;
    }

    public int getStoreCode2() {
        return storeCode2;
    }

    public int getStoreFlag3() {
        return storeFlag3;
    }

}
