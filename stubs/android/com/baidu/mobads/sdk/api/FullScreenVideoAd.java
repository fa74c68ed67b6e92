// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.baidu.mobads.sdk.api;

import java.util.Map;

public class FullScreenVideoAd implements BiddingAd {
    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public void biddingSuccess(String channel, Map<String, Object> params) {
    }

    @Override
    public void biddingFail(String channel, Map<String, Object> params) {
    }
}
