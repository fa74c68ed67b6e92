/*
 * Only hands its AdLoaderQueue to WaterfallStrategy; all other behaviour is inherited.
 */
package unnamed;

/**
 * 按竞价数据加载竞价队列
 */
public class BiddingStrategy extends WaterfallStrategy {

    public BiddingStrategy(AdLoaderQueue source) {
        super(source);
    }
}
