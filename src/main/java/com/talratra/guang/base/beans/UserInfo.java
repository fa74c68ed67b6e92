/*
 * Holds the user data the server returns: the login id, city and IP, device, creation time, server
 * time and the bound payment accounts. userId, currentCity and currentIp have getters but no
 * setters, so code here can only read them and they get values by means other than a setter. The
 * remaining fields can also be set directly.
 */
package com.talratra.guang.base.beans;

/**
 * 用户信息：登录的用户与其所在的城市和 IP（服务端返回）
 */
public class UserInfo {
    private String userId;
    private String currentCity;
    private String currentIp;
    private String deviceId;
    /**
     * Both timestamps are plain longs that stay 0 until set, so a 0 here means no value has come
     * in yet.
     */
    private long ctime;
    private long currentTimeStamp;
    /**
     * Both bind flags stay false until set.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Set apart from bindAliFlag with no check between them, so this may be null even when
     * bindAliFlag is true.
     */
    private String aliUserId;

    public String getUserId() {
        return userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** 用户的创建时间 */
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /** 服务端的当前时间 */
    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
