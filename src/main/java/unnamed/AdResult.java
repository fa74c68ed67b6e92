/*
 * Plain holder of four loaders filled in by the loading code. Any field that is not set stays
 * null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一组加载的结果：先有结果的加载器与其后的加载器；竞价时的胜出者与垫底者
 */
public class AdResult {
    public AdLoader firstLoader;
    public AdLoader followingLoader;
    public AdLoader loader;
    public AdLoader fallbackLoader;
}
