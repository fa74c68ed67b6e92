/*
 * 包装一个值并记录创建线程；只有该线程能通过 getValue 读取，其他线程会收到 IllegalStateException。
 */
package unnamed;

/**
 * 线程安全的带校验值包装类
 *
 * 由创建线程控制该值的验证和读取
 */
public class ThreadBoundValue<T> {

    private final T value;

    // 创建该对象的线程
    private final Thread ownerThread;

    public ThreadBoundValue(T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    /**
     * 当前线程是否持有该值
     *
     * @return 仅创建线程返回true
     */
    public boolean hasValue() {
        // 按引用比较当前线程与创建线程，因此同一线程对象以外的任何线程都返回 false。
        return ownerThread == Thread.currentThread();
    }

    /**
     * 获取当前的值
     *
     * @return 包装的值
     * @exception IllegalStateException 当前调用不是由创建当前类的线程时抛出
     */
    public T getValue() {
        if (!hasValue()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }

        return value;
    }

}
