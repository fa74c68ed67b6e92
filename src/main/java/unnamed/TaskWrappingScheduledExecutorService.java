/*
 * Decorates a ScheduledExecutorService so that every scheduling call first passes its task through
 * the wrapping hooks inherited from TaskWrappingExecutorService, then forwards to the delegate.
 * Runnables go through wrapTask and callables through wrapCallable, while delays, periods and
 * units pass through unchanged. Because the four schedule methods are final, subclasses change
 * only how tasks are wrapped, not how they are forwarded.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@GwtIncompatible
@CanIgnoreReturnValue
public abstract class TaskWrappingScheduledExecutorService extends TaskWrappingExecutorService
        implements ScheduledExecutorService {

    public final ScheduledExecutorService delegate;

    /**
     * The same delegate goes to the superclass and is also stored here with its scheduled type, so
     * the schedule methods can call it.
     */
    public TaskWrappingScheduledExecutorService(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return delegate.schedule(wrapTask(command), delay, unit);
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(
            Callable<V> callable, long delay, TimeUnit unit) {
        return delegate.schedule(wrapCallable(callable), delay, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(
            Runnable command, long initialDelay, long period, TimeUnit unit) {
        // wrapTask is called once, so the one wrapped Runnable is the one the delegate runs on
        // every period.
        return delegate.scheduleAtFixedRate(wrapTask(command), initialDelay, period, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(
            Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return delegate.scheduleWithFixedDelay(wrapTask(command), initialDelay, delay, unit);
    }
}
