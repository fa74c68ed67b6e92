// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
// The bidding results the SDK takes back from every kind of ad.
package com.baidu.mobads.sdk.api;

import java.util.Map;

interface BiddingAd {
    default String getECPMLevel() {
        return "";
    }

    default void biddingSuccess(String channel, Map<String, Object> params) {
    }

    default void biddingFail(String channel, Map<String, Object> params) {
    }
}
