/*
 * Holds the details of one bid in public fields. The full constructor fills every field except
 * isShowed, which starts false and must be set separately.
 */
package com.talratra.guang.pack.bean;

/**
 * 一个广告位最近一次竞价的记录：下次请求时回传给渠道
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String name;
    public String sourceType;
    public int adPositionId;
    public double ecpm;
    public String invalidExtra;
    public boolean fromCache;
    public long requestTime;
    public boolean isShowed;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String name, String sourceType, int adPositionId,
                         double ecpm, String invalidExtra, boolean fromCache, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.name = name;
        this.sourceType = sourceType;
        this.adPositionId = adPositionId;
        this.ecpm = ecpm;
        this.invalidExtra = invalidExtra;
        this.fromCache = fromCache;
        this.requestTime = requestTime;
    }
}
