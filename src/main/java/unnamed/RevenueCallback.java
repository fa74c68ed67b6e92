/*
 * Receives each new ecpm value as decimal text.
 */
package unnamed;

/**
 * 收益（ecpm）变化时的回调，值为十进制文本
 */
public interface RevenueCallback {
    void accept(String ecpm);
}
