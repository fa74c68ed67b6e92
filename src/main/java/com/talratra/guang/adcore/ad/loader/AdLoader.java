package com.talratra.guang.adcore.ad.loader;

/**
 * 一个渠道广告的加载器（各渠道适配器的基类）
 */
public abstract class AdLoader {
}
