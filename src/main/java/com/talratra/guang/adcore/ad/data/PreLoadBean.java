/*
 * Holds a load-queue size and a list of positions to load, each identified by an adPosId and a
 * vAdPosId. All fields are public and there is no behaviour.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 启动时预加载的广告位（服务端下发）
 */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** 一个预加载的广告位 */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
