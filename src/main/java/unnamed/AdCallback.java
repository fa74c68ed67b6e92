package unnamed;

/**
 * 渠道广告加载器的回调
 */
public interface AdCallback extends BaseAdCallback {
}
