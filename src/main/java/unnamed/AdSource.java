package unnamed;

/** 一个广告源 */
public interface AdSource {
}
