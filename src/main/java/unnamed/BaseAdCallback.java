package unnamed;

/**
 * 创建渠道广告加载器时交给它的回调
 */
public interface BaseAdCallback extends AdCallback2 {
}
