// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
