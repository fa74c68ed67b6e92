/*
 * Adds nothing to WaterfallStrategy; the queue passes straight through.
 */
package unnamed;

/**
 * 按自动策略加载竞价队列
 */
public class AutoStrategy extends WaterfallStrategy {

    public AutoStrategy(AdLoaderQueue source) {
        super(source);
    }
}
