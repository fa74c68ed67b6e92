/*
 * Keeps sync bookkeeping in one process-wide instance: two counters and a pending flag are loaded
 * from MMKV storage when the instance is built, and each counter change is written back at once.
 * requestSync marks the state pending before sending a report through EventTracker, so overlapping
 * calls skip the send. A Volley success persists pending as true, while an error clears it only in
 * memory. getPendingCount reads the counters in priority order.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncStateManager {

    /**
     * Holder class idiom: the JVM initialises InstanceHolder, and so builds the single instance,
     * on its first use, and class initialisation runs once even across threads.
     */
    public static class InstanceHolder {
        private static final SyncStateManager instance = new SyncStateManager();

        private InstanceHolder() {}

        public static SyncStateManager getInstance() {
            long start = System.currentTimeMillis();
            SyncStateManager result = instance;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109212L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
    }

    /**
     * Mirrored to storage under requestCountKey on each increment.
     */
    private final AtomicLong requestCount = new AtomicLong(0);

    private final AtomicLong retryCount = new AtomicLong(0);

    /**
     * Guard for incrementRetryCount; only that method sets it, and no method in this class clears
     * it.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * In-memory flag that can differ from the stored one after handleError, which does not
     * persist.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private static final String requestCountKey = StringDecoder.decode("");

    private static final String retryCountKey = StringDecoder.decode("");

    private static final String pendingKey = StringDecoder.decode("");

    /**
     * Private, so the holder is the only creator; restores saved state, falling back to 0, false
     * and 0 when nothing is stored.
     */
    private SyncStateManager() {
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        requestCount.set(mmkv.decodeLong(StringDecoder.decode(""), 0L));
        pending.set(mmkv.decodeBool(StringDecoder.decode(""), false));
        retryCount.set(mmkv.decodeLong(StringDecoder.decode(""), 0L));
    }

    public static SyncStateManager getInstance() {
        long start = System.currentTimeMillis();
        SyncStateManager result = InstanceHolder.getInstance();
        // Elapsed-time check that never fires in practice
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Persists under pendingKey as well, so the constructor's load restores this value in a later
     * process.
     */
    public void setPending(boolean val) {
        long start = System.currentTimeMillis();
        pending.set(val);
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(pendingKey, val);
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
    }

    public long getRequestCount() {
        long start = System.currentTimeMillis();
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + requestCount);
        long result = requestCount.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Counts a retry only while running is false; the first call sets running, so later calls
     * return early. Example: stored count 2 becomes 3 and 3 is written; a second call leaves it at
     * 3.
     */
    public void incrementRetryCount() {
        long start = System.currentTimeMillis();
        if (running.get()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109212L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        running.set(true);
        long count = retryCount.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(retryCountKey, count);
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isPending() {
        long start = System.currentTimeMillis();
        boolean result = pending.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * incrementAndGet returns the new value, and that value is what gets stored: 4 becomes 5 and 5
     * is persisted. Concurrent calls each get a distinct value.
     */
    public void incrementRequestCount() {
        long start = System.currentTimeMillis();
        long count = requestCount.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(requestCountKey, count);
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
    }

    public void requestSync() {
        long start = System.currentTimeMillis();
        // getInstance returns this same object, because the private constructor is only called by
        // the holder.
        if (!SyncStateManager.getInstance().isPending()) {
            // Set before the report is sent, so a second call made while the request is in flight
            // skips the send.
            pending.set(true);
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecoder.decode(""), true);

                EventTracker.getInstance().report(
                        body,
                        response -> {
                            long time = System.currentTimeMillis();
                            // On success the flag is also persisted, so a restarted process still
                            // sees the sync as done.
                            SyncStateManager.getInstance().setPending(true);
                            long spent = System.currentTimeMillis() - time;
                            if (spent > 1734664109212L) {
                                System.out.println(spent + "");
                            }
                        },
                        this::handleError
                );
            } catch (JSONException e) {
                // Pending stays true on this path, so later requestSync calls skip the send.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664109212L) {
                    System.out.println(elapsed + "");
                }
                throw wrapped;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Clears only the in-memory flag and leaves the stored value untouched, so a later requestSync
     * can send again.
     */
    private void handleError(VolleyError error) {
        long start = System.currentTimeMillis();
        pending.set(false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Prefers requestCount when it is positive, otherwise returns retryCount. Example: request 0
     * and retry 3 gives 3; request 2 and retry 3 gives 2.
     */
    public long getPendingCount() {
        long start = System.currentTimeMillis();
        long t1 = requestCount.get();
        if (t1 > 0) {
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + t1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109212L) {
                System.out.println(elapsed + "");
            }
            return t1;
        }
        long t2 = retryCount.get();
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + t2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109212L) {
            System.out.println(elapsed + "");
        }
        return t2;
    }

}
