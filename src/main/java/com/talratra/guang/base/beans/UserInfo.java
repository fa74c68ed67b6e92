package com.talratra.guang.base.beans;

/**
 * 用户信息：登录的用户与其所在的城市和 IP（服务端返回）
 */
public class UserInfo {
    private String userId;
    private String currentCity;
    private String currentIp;

    public String getUserId() {
        return userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }
}
