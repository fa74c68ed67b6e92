/*
 * Lists each ad channel with the adapter version code it requires, where 0 gives no code, and
 * reads both name and code from the constant itself.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 广告渠道 SDK 及其要求的适配版本
 */
public enum AdVersion {
    CSJ(30200), GDT(30210), KuaiShou(30200), MOBVISTA(0), BAIDU(30100), Sigmob(0), Vloveplay(0), MUSTANG(0),
    CSJMediation(0), TopOn(0), Bingomobi(0), OPPO(0), VIVO(0), TANX(0), ZJ(0), METEOR(0);

    private final int targetCode;

    AdVersion(int targetCode) {
        this.targetCode = targetCode;
    }

    public int getTargetCode() {
        return targetCode;
    }

    /**
     * Returns the constant name as declared, so KuaiShou keeps its mixed case.
     */
    public String getTargetName() {
        return name();
    }
}
