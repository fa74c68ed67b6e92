/*
 * Event whose type is fixed at construction, while price, handle, waterfall and source are public
 * fields set afterwards.
 */
package unnamed;

/**
 * 加载链通知竞价队列的事件
 */
public class AdEvent {
    public final String type;
    public double price;
    public double handle;
    public AdWaterfall waterfall;
    public Object source;

    public AdEvent(String type) {
        this.type = type;
    }
}
