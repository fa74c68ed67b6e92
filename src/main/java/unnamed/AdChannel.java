/*
 * A loader goes to accepts to start, and once it ends it goes to dispatch, which frees its place.
 * setWeight changes how many loaders may run at once.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个渠道的加载通道（AdSourceSelector 按渠道给出，AdLoadScheduler 经它开始加载）：
 * 同时加载的加载器不超过其权重，加载器结束后让出位置。
 */
public interface AdChannel {
    void setWeight(int weight);

    String getChannelName();

    /** 有空位时收下加载器并开始加载 */
    boolean accepts(AdLoader loader);

    /** 加载器已结束，让出它的位置 */
    void dispatch(AdLoader loader, boolean async);
}
