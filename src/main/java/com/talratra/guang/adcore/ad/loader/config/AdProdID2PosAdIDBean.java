/*
 * Holds one server-sent pair that maps an ad product id to an ad position id.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 广告产品 id 对应的广告位 id（服务端下发）
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
