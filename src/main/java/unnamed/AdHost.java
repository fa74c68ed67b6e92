/*
 * Single-method interface for anything that can produce an AdSource on demand.
 */
package unnamed;

/** 一个能给出广告源的宿主 */
public interface AdHost {
    AdSource loadAdSource();
}
