/*
 * Extends FutureTask so that listeners registered through addListener run from a Guava
 * ExecutionList once the task finishes, which lets the task serve as a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ExecutionList;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

  /**
   * Holds listeners until done fires; a listener added after that runs right away on its executor.
   */
  private final ExecutionList executionList = new ExecutionList();

  public ListenableFutureTask(Runnable runnable, @ParametricNullness V v) {
    super(runnable, v);
  }

  public ListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
    return new ListenableFutureTask<>(callable);
  }

  public static <V> ListenableFutureTask<V> create(Runnable runnable, @ParametricNullness V v) {
    return new ListenableFutureTask<>(runnable, v);
  }

  /**
   * Internal implementation detail used to invoke the listeners.
   * 
   * 内部实现细节用于调用监听器
   */
  @Override
  public void done() {
    // FutureTask calls done on any completion, cancellation included, which releases every queued
    // listener.
    this.executionList.execute();
  }

  @CanIgnoreReturnValue
  @Override
  @ParametricNullness
  public V get(
      long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    long timeoutNanos = unit.toNanos(timeout);
    // A timeout longer than this many nanoseconds is clamped to it. For example, 1 second becomes
    // 1,000,000,000 ns and goes straight to super.get, while Long.MAX_VALUE nanoseconds waits only
    // the limit.
    long TIMEOUT_SAFETY_NANOS = 2147483647999999999L;
    if (timeoutNanos <= TIMEOUT_SAFETY_NANOS) {
        return super.get(timeout, unit);
    }
    // 过长的超时截断到上限后按纳秒等待
    return super.get(Math.min(timeoutNanos, TIMEOUT_SAFETY_NANOS), TimeUnit.NANOSECONDS);
  }

  @Override
  public void addListener(Runnable runnable, Executor executor) {
    this.executionList.add(runnable, executor);
  }
}
