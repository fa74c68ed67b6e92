/*
 * Wraps a CountDownLatch so that each integer index counts down at most once, and repeated
 * completions of the same index are ignored. complete records indexes in a sparse boolean map, and
 * await or awaitTimeout block until count distinct indexes have completed. Each method also times
 * itself and prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {

    /**
     * Indexes already counted down; only the synchronized complete reads or writes it, through
     * isCompleted and markCompleted.
     */
    private final SparseBooleanArray completed;
    private final CountDownLatch latch;

    /**
     * count is how many distinct indexes must complete before waiters are released; zero releases
     * them at once, and a negative count makes CountDownLatch throw IllegalArgumentException.
     */
    public IndexedLatch(int count) {
        latch = new CountDownLatch(count);
        completed = new SparseBooleanArray();
    }

    private boolean isCompleted(int i) {
        long startTime = System.currentTimeMillis();
        boolean result = completed.get(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109269L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    private void markCompleted(int i) {
        long startTime = System.currentTimeMillis();
        completed.put(i, true);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109269L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Synchronized so the check and the mark happen as one step; two threads completing the same
     * index cannot both count down. Once the latch reaches zero, further new indexes leave it at
     * zero.
     */
    public synchronized void complete(int i) {
        long startTime = System.currentTimeMillis();
        if (!isCompleted(i)) {
            markCompleted(i);
            latch.countDown();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109269L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Returns true if count distinct indexes completed before the timeout, false otherwise; an
     * interrupt propagates as InterruptedException.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        boolean result = latch.await(timeout, unit);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109269L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    public void await() throws Exception {
        long startTime = System.currentTimeMillis();
        latch.await();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109269L) {
            System.out.println(duration + "ms)");
        }
    }
}
