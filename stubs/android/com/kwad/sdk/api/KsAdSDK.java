// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): ad services are not rebuilt; no ad is ever filled.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
