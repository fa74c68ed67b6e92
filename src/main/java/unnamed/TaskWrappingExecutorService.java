/*
 * Base for executor services that wrap every task. Subclasses supply wrapCallable, and wrapTask
 * adapts runnables to it so both kinds of task get the same wrapper.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An executor service that wraps each task before handing it on to its delegate. */
public abstract class TaskWrappingExecutorService implements ExecutorService {
    private final ExecutorService delegate;

    protected TaskWrappingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }

    /** Wraps a task; what the subclass adds around each call. */
    protected abstract <T> Callable<T> wrapCallable(Callable<T> callable);

    /** Wraps a runnable through wrapCallable. */
    protected Runnable wrapTask(Runnable command) {
        // Executors.callable gives a Callable with a null result, and wrapCallable runs once here,
        // at wrap time, not on each run.
        Callable<Object> wrapped = wrapCallable(Executors.callable(command, null));
        return () -> {
            try {
                wrapped.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so they leave wrapped in
                // RuntimeException.
                throw new RuntimeException(e);
            }
        };
    }
}
