/*
 * Contract for a queue loading strategy: a readiness check, a load task, and stop, finish and
 * cleanup hooks.
 */
package unnamed;

/**
 * 竞价队列的加载策略：何时开始加载队列里的加载器
 */
public interface AdLoadListener2 {
    boolean isInitialized();

    /** 开始加载队列里的加载器 */
    Runnable getLoadTask();

    void stopLoading();

    void finishLoading();

    void cleanup();
}
