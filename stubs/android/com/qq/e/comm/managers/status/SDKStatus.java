// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static int getPluginVersion() {
        // Always 0 here, while GDT reports its plugin version.
        return 0;
    }
}
