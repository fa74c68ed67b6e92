package com.talratra.guang.adcore.ad.data;

/**
 * 广告位配置
 */
public class PositionConfigBean {

    /** 广告位下一个渠道的配置 */
    public static class PositionConfigItem {
        private String adPlatform;
        private int adType;

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getAdType() {
            return adType;
        }
    }
}
