/*
 * Gives a loading channel for a source id and a weight for an ad id.
 */
package unnamed;

/** 一个广告源：按渠道给出加载通道及其权重 */
public interface AdSource {
    AdChannel createAd(String sourceId);

    int getWeight(String adId);
}
