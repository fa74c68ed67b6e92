/*
 * Holds the account parameters the server sends for one ad channel.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 一个广告渠道的账号参数（服务端下发）
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

    @Override
    public String toString() {
        // Prints only platform and appId, so key and secret stay out of the text; a null field
        // prints as null.
        return platform + " " + appId;
    }
}
