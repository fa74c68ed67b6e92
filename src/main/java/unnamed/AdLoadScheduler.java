/*
 * Schedules a waterfall of ad loaders by queue position and stops once one ad is ready. Loaders
 * enter through submit or enqueue, which post a load message to a main-looper Handler. That
 * message becomes a dispatch message, and dispatch runs performLoad on a background executor with
 * at most one run in flight; extra requests collapse into the dispatchPending flag. Each run picks
 * a position range with selectRange and hands undispatched loaders in it to their channel, posting
 * a delayed per-loader message that later calls completeLoad. request walks the queue by position;
 * when it accepts a loaded, ready ad it sets paused and removes every unfinished loader from the
 * config's chain, and paused then blocks further runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AdScheduler 默认实现
 * 按队列位置分批调度 AdLoader 加载，找到可用广告后停止后续调度
 */
public class AdLoadScheduler implements AdScheduler {
    /**
     * Values for arg1 of a load message. enqueue puts MODE_SYNC there when called with async true,
     * and only in that case does the handler keep the loader priority from arg2.
     */
    private static final int MODE_ASYNC = 1;
    private static final int MODE_SYNC = 2;

    /**
     * Message codes for the handler. The third kind, code 4, is written as a literal: it is the
     * delayed per-loader message posted by scheduleLoad.
     */
    private static final int MSG_DISPATCH = 3;
    private static final int MSG_LOAD = 2;

    /**
     * Marks both "no priority" in dispatch messages and "no ready position" from
     * findReadyPriority.
     */
    private static final int NO_PRIORITY = -1;
    private static final int MAX_PRIORITY = 4;

    /**
     * Set when load is called while a run is already in progress. performLoad consumes it after a
     * completed range and reposts a single dispatch, so several calls during one run collapse into
     * one follow-up.
     */
    public final AtomicBoolean dispatchPending = new AtomicBoolean(false);

    private final AdWaterfall config;
    /**
     * True from the moment load claims a run with compareAndSet until performLoad's finally block
     * releases it, so only one performLoad is queued or running at a time.
     */
    private final AtomicBoolean delivering;
    /**
     * Set by pause() and by request() when it accepts a ready ad; nothing in this class sets it
     * back to false. Once set, load messages drain instead of dispatching, performLoad returns
     * early and request returns true at once.
     */
    private final AtomicBoolean paused;
    /**
     * Keys from getKey of loaders already enqueued; a second enqueue with the same key is a no-op
     * until clearQueue or destroy empties the set.
     */
    public final Set<String> scheduledKeys;
    public final Handler handler;
    private final AdSourceSelector channelSelector;
    private String tag;
    private String prefix;
    private String errorTag;
    /**
     * Items carrying a position, a loader and a dispatched flag, set through setQueue. Iteration
     * treats list order as position order, and request's grouping relies on items with equal
     * positions being adjacent.
     */
    public List<QueueItem> queue;
    /**
     * Used only in the log line written when request accepts a ready ad.
     */
    private String slotId;

    public AdLoadScheduler(AdWaterfall config) {
        this.config = config;
        this.delivering = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.scheduledKeys = new HashSet<>();
        // All three message kinds are handled on the main thread; only performLoad moves to a
        // background executor.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();

                // 按消息类型处理
                int what = msg.what;

                if (what == MSG_LOAD) {
                    // For a load message from enqueue(loader, true) this is true and arg2 holds
                    // the loader priority; otherwise the priority becomes NO_PRIORITY.
                    boolean fromSync = msg.arg1 == MODE_SYNC;
                    int priority = fromSync ? msg.arg2 : NO_PRIORITY;
                    // The object is the loader id set by enqueue, not the key used for
                    // deduplication, and it is used here only for logging and passing on.
                    String key = (String) msg.obj;

                    // While paused, a new load does not dispatch; drainQueue instead asks the
                    // config to reset if its chain is valid.
                    if (getPaused(AdLoadScheduler.this).get()) {
                        String errorMsg = StringDecoder.decode("")
                                + key
                                + StringDecoder.decode("")
                                + StringDecoder.decode(fromSync ? "" : "");
                        LogUtil.printInfo(getTag(AdLoadScheduler.this),
                                getPrefix(AdLoadScheduler.this) + errorMsg + StringDecoder.decode(""));
                        drainQueue();

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1734664109173L) {
                            System.out.println(cost + "");
                        }
                        return;
                    }

                    // The load is turned into a dispatch message rather than calling load
                    // directly, so it joins the same path that performLoad uses for its pending
                    // re-dispatch.
                    obtainMessage(MSG_DISPATCH, priority, 0, key).sendToTarget();

                } else if (what == MSG_DISPATCH) {
                    String key = msg.obj == null ? null : (String) msg.obj;
                    int priority = msg.arg1;

                    // A released config gets no further loads; the message is simply dropped.
                    if (!config.released) {
                        load(key, priority);
                    }

                } else if (what == 4) {
                    AdLoader loader = (AdLoader) msg.obj;
                    handleLoader(AdLoadScheduler.this, loader);
                }

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1734664109173L) {
                    System.out.println(cost + "");
                }
            }
        };

        this.channelSelector = new AdSourceSelector();
    }

    /**
     * Posts the per-loader message delayed by config.timeout milliseconds; loadRange calls this
     * right after marking the item dispatched.
     */
    private void scheduleLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        Handler handler = getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(4, loader), config.timeout);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the position of the first queue item, in list order, whose loader is loaded, ready
     * and not expired, or NO_PRIORITY if none is. For example, positions 1 (loading) and 3 (ready)
     * give 3.
     */
    private int findReadyPriority() {
        long startTime = System.currentTimeMillis();

        for (QueueItem item : queue) {
            AdLoader loader = item.loader;

            if (loader.loaded && loader.ready && !loader.isExpired()) {
                String log = StringDecoder.decode("")
                        + item.loader.getDescription()
                        + StringDecoder.decode("")
                        + item.position + StringDecoder.decode("");
                LogUtil.printDebug(tag, prefix + log);

                int result = item.position;

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1734664109173L) {
                    System.out.println(cost + "");
                }
                return result;
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return NO_PRIORITY;
    }

    /**
     * Runs on the background executor after load has claimed delivering. Each call selects one
     * range and dispatches the loaders in it.
     */
    private void performLoad(String key, int priority) {
        long startTime = System.currentTimeMillis();

        try {
            // 看看暂停没有
            if (paused.get()) {
                if (LogUtil.isEnabled()) {
                    String logPrefix = StringDecoder.decode("")
                            + key + StringDecoder.decode("");
                    String logSuffix = StringDecoder.decode(priority > 0 ? "" : "");
                    String errorMsg = logPrefix + logSuffix;
                    LogUtil.printInfo(tag, prefix + errorMsg + StringDecoder.decode(""));
                }
                return;
            }

            // 选择广告范围
            int[] range = selectRange();

            // No pending item means there is nothing to dispatch; the finally block still releases
            // delivering.
            if (range == null) {
                return;
            }

            // 加载范围
            loadRange(range[0], range[1]);

            String completedLog = StringDecoder.decode("") + key + StringDecoder.decode("");
            LogUtil.printInfo(tag, prefix + completedLog);

        } finally {
            // Runs on every exit, including early returns and exceptions, so a failed run cannot
            // leave delivering stuck at true and block all later loads.
            delivering.compareAndSet(true, false);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109174L) {
                System.out.println(cost + "");
            }
        }

        // 检查是否有待处理的分发请求
        if (dispatchPending.compareAndSet(true, false)) {
            if (paused.get()) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1734664109174L) {
                    System.out.println(cost + "");
                }
                return;
            }

            String pendingLog = StringDecoder.decode("");
            LogUtil.printInfo(tag, prefix + pendingLog);
            handler.obtainMessage(MSG_DISPATCH, NO_PRIORITY, 0, null).sendToTarget();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Runs on the main thread when a loader's delayed message fires. It marks the loader shown,
     * enqueues it again (a no-op if its key is already recorded), lets request re-evaluate the
     * queue, which may pause and prune the chain, and then asks the config to show this loader.
     */
    private void completeLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        String warnMsg = StringDecoder.decode("")
                + loader.getId()
                + StringDecoder.decode("");
        LogUtil.printWarn(tag, prefix + warnMsg);

        loader.markShown();

        enqueue(loader, false);
        request(loader);

        String debugMsg = StringDecoder.decode("");
        LogUtil.printDebug(tag, prefix + debugMsg);

        config.tryShowLoader(loader);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Static accessors like this one and getTag and getPrefix give the anonymous handler access to
     * private state.
     */
    public static AtomicBoolean getPaused(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();

        AtomicBoolean paused = scheduler.paused;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return paused;
    }

    /**
     * Removes only the pending code-4 message whose object is this loader; other loaders' timeouts
     * stay queued.
     */
    private void cancelScheduled(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        Handler handler = getHandler();
        handler.removeMessages(4, loader);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    private boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();

        boolean enabled = LogUtil.isEnabled();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return enabled;
    }

    public static String getTag(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();

        String tag = scheduler.tag;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return tag;
    }

    /**
     * Static bridge from the handler's code-4 branch to completeLoad.
     */
    public static void handleLoader(AdLoadScheduler scheduler, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        scheduler.completeLoad(loader);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }
    }

    private Handler getHandler() {
        long startTime = System.currentTimeMillis();

        Handler handler = this.handler;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return handler;
    }

    public static String getPrefix(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();

        String prefix = scheduler.prefix;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return prefix;
    }

    /**
     * Removing all messages also drops every pending per-loader timeout. After queue is nulled,
     * request treats the queue as empty and returns true.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        scheduledKeys.clear();
        queue = null;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void submit(AdLoader loader, boolean async) {
        long startTime = System.currentTimeMillis();

        enqueue(loader, async);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * The pause is one-way within this class; see the paused field.
     */
    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();

        paused.set(true);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Drops the loader's pending timeout, then lets request re-check whether an ad can now be
     * accepted. The fromTimeout flag plays no part here.
     */
    @Override
    public void cancel(AdLoader loader, boolean fromTimeout) {
        long startTime = System.currentTimeMillis();

        cancelScheduled(loader);
        request(loader);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the first item that is either undispatched or dispatched but not yet loaded, or null
     * if there is none. The endPosition limit is checked only after an item has proved to be
     * dispatched and loaded. For example, with endPosition 3 and items at 1, 2 and 4 all loaded,
     * the scan breaks at 4 and returns null; a non-positive endPosition means no limit.
     */
    public QueueItem pollQueueItem(int endPosition) {
        long startTime = System.currentTimeMillis();

        for (QueueItem item : queue) {
            if (!item.dispatched.get()) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1734664109173L) {
                    System.out.println(cost + "");
                }
                return item;
            }

            if (!item.loader.loaded) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1734664109173L) {
                    System.out.println(cost + "");
                }
                return item;
            }

            if (endPosition > 0 && item.position > endPosition) {
                String logMsg = StringDecoder.decode("");
                LogUtil.printInfo(tag, prefix + logMsg);
                break;
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return null;
    }

    public void enqueue(AdLoader loader, boolean async) {
        long startTime = System.currentTimeMillis();

        // Deduplicates by key, so the channel and the load message are produced only once per key.
        if (isScheduled(loader)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109173L) {
                System.out.println(cost + "");
            }
            return;
        }

        // The key is recorded before dispatching, so any repeat submission of the same key during
        // this call already returns early.
        scheduledKeys.add(loader.getKey());

        AdChannel channel = getChannel(loader);
        channel.dispatch(loader, async);

        // arg1 carries the mode, arg2 the loader priority and obj the loader id; the handler reads
        // them back in that layout.
        handler.obtainMessage(
                MSG_LOAD,
                async ? MODE_SYNC : MODE_ASYNC,
                loader.priority,
                loader.getId())
                .sendToTarget();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Clears keys and all pending messages, timeouts included, but leaves the queue, its
     * dispatched flags and the paused flag as they are, so cleared loaders can be enqueued again.
     */
    @Override
    public void clearQueue() {
        long startTime = System.currentTimeMillis();

        scheduledKeys.clear();
        handler.removeCallbacksAndMessages(null);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();

        this.slotId = slotId;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Both bounds are inclusive, so a range of 2 to 5 covers positions 2, 3, 4 and 5. Items
     * already dispatched are only logged.
     */
    public void loadRange(int startPos, int endPos) {
        long startTime = System.currentTimeMillis();

        for (QueueItem item : queue) {
            int position = item.position;

            if (position < startPos || position > endPos) {
                continue;
            }

            if (item.dispatched.get()) {
                if (LogUtil.isEnabled()) {
                    String status = describe(item.loader);
                    String logMsg = prefix
                            + StringDecoder.decode("")
                            + item.loader.getId()
                            + StringDecoder.decode("")
                            + item.position
                            + StringDecoder.decode("")
                            + status + StringDecoder.decode("");
                    LogUtil.printDebug(errorTag, logMsg);
                }
                continue;
            }

            AdChannel channel = getChannel(item.loader);

            // A loader its channel rejects stays undispatched, so pollQueueItem can return it
            // again and a later run can retry it.
            if (channel.accepts(item.loader)) {
                config.getPlatform().recordLoad(config.name);

                // The flag is set before the timeout is scheduled, so any later pass over this
                // range skips the item.
                item.dispatched.set(true);
                scheduleLoad(item.loader);

                String logMsg = prefix
                        + StringDecoder.decode("")
                        + item.loader.getId()
                        + StringDecoder.decode("")
                        + item.position
                        + StringDecoder.decode("") + channel.getChannelName()
                        + StringDecoder.decode("");
                LogUtil.printInfo(tag, logMsg);
            } else {
                String logMsg = prefix
                        + StringDecoder.decode("")
                        + item.loader.getId()
                        + StringDecoder.decode("")
                        + item.position
                        + StringDecoder.decode("") + channel.getChannelName()
                        + StringDecoder.decode("");
                LogUtil.printDebug(tag, logMsg);
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns true when the queue is missing or empty, or when paused, without inspecting it, and
     * returns true when a ready ad is accepted. It returns false when the scan finds none.
     */
    @Override
    public boolean request(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        String loaderId = "";
        if (loader != null) {
            loaderId = loader.getId();
        }

        if (isLogEnabled()) {
            String requestLog = StringDecoder.decode("")
                    + loaderId
                    + StringDecoder.decode("");
            LogUtil.printDebug(errorTag, prefix + requestLog);
        }

        // 检查队列
        if (queue == null || queue.size() == 0 || paused.get()) {
            if (isLogEnabled()) {
                String emptyLog = StringDecoder.decode("")
                        + loaderId
                        + StringDecoder.decode("");
                LogUtil.printDebug(errorTag, prefix + emptyLog);
            }

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109173L) {
                System.out.println(cost + "");
            }

            return true;
        }

        // found is the accepted item, lastPosition is the position of the previous item scanned,
        // and hasPrevious becomes true once an item that is still pending anchors the current
        // position group.
        QueueItem found = null;
        int lastPosition = 0;
        boolean hasPrevious = false;

        Iterator<QueueItem> iterator = queue.iterator();
        while (iterator.hasNext()) {
            QueueItem item = iterator.next();
            int currentPosition = item.position;

            if (hasPrevious) {
                if (isLogEnabled()) {
                    String positionLog = StringDecoder.decode("")
                            + lastPosition
                            + StringDecoder.decode("");
                    LogUtil.printDebug(errorTag, prefix + positionLog);
                }

                // Once a pending item has been seen, the scan never looks past its position. For
                // example, items [1 loading, 2 ready] stop at position 2, and nothing is accepted.
                if (lastPosition != currentPosition) {
                    if (isLogEnabled()) {
                        String endLog = StringDecoder.decode("")
                                + lastPosition
                                + StringDecoder.decode("");
                        LogUtil.printDebug(errorTag, prefix + endLog);
                    }
                    break;
                }
            }

            if (item.dispatched.get()) {
                if (item.loader.loaded) {
                    if (item.loader.ready) {
                        if (isLogEnabled()) {
                            String status = describe(item.loader);
                            String readyLog = prefix
                                    + StringDecoder.decode("")
                                    + item.loader.getId()
                                    + StringDecoder.decode("")
                                    + currentPosition
                                    + StringDecoder.decode("")
                                    + status
                                    + StringDecoder.decode("");
                            LogUtil.printDebug(errorTag, readyLog);
                        }
                        found = item;
                        break;
                    }

                    if (isLogEnabled()) {
                        String status = describe(item.loader);
                        String waitLog = prefix
                                + StringDecoder.decode("")
                                + item.loader.getId()
                                + StringDecoder.decode("")
                                + currentPosition
                                + StringDecoder.decode("")
                                + status;
                        LogUtil.printDebug(errorTag, waitLog);
                    }

                    // A loaded item that is not ready does not set hasPrevious, so it does not
                    // anchor the group. For example, [1 loaded-not-ready, 2 loading, 2 ready]
                    // skips position 1 and accepts the second item at position 2.
                    lastPosition = currentPosition;
                    continue;
                }

                if (isLogEnabled()) {
                    String loadingLog = prefix
                            + StringDecoder.decode("")
                            + item.loader.getId()
                            + StringDecoder.decode("")
                            + currentPosition
                            + StringDecoder.decode("");
                    LogUtil.printDebug(errorTag, loadingLog);
                }
            } else if (isLogEnabled()) {
                String idleLog = prefix
                        + StringDecoder.decode("")
                        + item.loader.getId()
                        + StringDecoder.decode("")
                        + currentPosition
                        + StringDecoder.decode("");
                LogUtil.printDebug(errorTag, idleLog);
            }

            // Reached for items that are dispatched but still loading, or not yet dispatched;
            // these anchor the group at this position.
            lastPosition = currentPosition;
            hasPrevious = true;
        }

        boolean result = false;

        if (found != null) {
            result = true;
            AdLoader readyItem = found.loader;

            // 找到可用广告，停止后续调度
            paused.set(true);

            String readyMsg = prefix
                    + slotId
                    + StringDecoder.decode("")
                    + readyItem.getId()
                    + StringDecoder.decode("")
                    + readyItem.priority
                    + StringDecoder.decode("")
                    + readyItem.getDescription()
                    + StringDecoder.decode("");
            LogUtil.printDebug(tag, readyMsg);

            // 清理其他未完成的加载器
            for (AdLoader p = config.head; p != null; ) {
                AdLoader next = p.getNext();

                if (p.isFinished()) {
                    p = next;
                    continue;
                }

                config.removeLoader(p, true);

                if (isLogEnabled()) {
                    String removeLog = StringDecoder.decode("")
                            + p.getId()
                            + StringDecoder.decode("")
                            + p.priority
                            + StringDecoder.decode("");
                    LogUtil.printDebug(errorTag, prefix + removeLog);
                }

                p = next;
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return result;
    }

    /**
     * tag is used for flow logs, errorTag for the per-item detail logs, and prefix is prepended to
     * both.
     */
    @Override
    public void configure(String tag, String prefix, String errorTag) {
        long startTime = System.currentTimeMillis();

        this.prefix = prefix;
        this.errorTag = errorTag;
        this.tag = tag;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();

        boolean result = paused.get();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return result;
    }

    public boolean isScheduled(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        boolean result = scheduledKeys.contains(loader.getKey());

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return result;
    }

    /**
     * Different priorities compare directly: 2 against 1 gives true. With equal priorities, the
     * loader with the larger 1-based index in the queue wins, and a loader missing from the queue
     * counts as 0. So A at index 3 beats B at index 1, and if both are missing the result is
     * false. The scan stops once both loaders are found.
     */
    @Override
    public boolean hasHigherPriority(AdLoader loaderA, AdLoader loaderB) {
        long startTime = System.currentTimeMillis();

        if (loaderA.priority == loaderB.priority) {
            int countA = 0;
            int countB = 0;
            int index = 0;

            for (QueueItem item : queue) {
                index++;

                if (item.loader == loaderA) {
                    countA = index;
                } else if (item.loader == loaderB) {
                    countB = index;
                }

                if (countA > 0 && countB > 0) {
                    break;
                }
            }

            boolean result = countA > countB;

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109174L) {
                System.out.println(cost + "");
            }

            return result;
        }

        boolean result = loaderA.priority > loaderB.priority;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return result;
    }

    /**
     * Called from the handler when a load arrives while paused; it resets the config only if its
     * chain is valid.
     */
    public void drainQueue() {
        long startTime = System.currentTimeMillis();

        if (config.isChainValid()) {
            String drainLog = StringDecoder.decode("");
            LogUtil.printDebug(tag, prefix + drainLog);
            config.onReset();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Only logs a warning; no rescheduling or queue change happens here.
     */
    @Override
    public void onLoadFailed(AdLoader loader, int errorCode) {
        long startTime = System.currentTimeMillis();

        boolean hasFailed = loader.loaded;

        String errorMsg = StringDecoder.decode("");
        LogUtil.printWarnBlock(tag, prefix + errorMsg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes to it later are seen by every
     * scan here.
     */
    @Override
    public void setQueue(List<QueueItem> queue) {
        long startTime = System.currentTimeMillis();

        this.queue = queue;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * The compareAndSet lets exactly one caller start a run. A caller that loses only raises
     * dispatchPending, which performLoad turns into one follow-up dispatch after it finishes.
     */
    public void load(String key, int priority) {
        long startTime = System.currentTimeMillis();

        boolean canDeliver = delivering.compareAndSet(false, true);

        if (canDeliver) {
            // 可以直接分发
            if (LogUtil.isEnabled() && !TextUtils.isEmpty(key)) {
                String priorityLog = priority > 0
                        ? StringDecoder.decode("") + priority + StringDecoder.decode("")
                        : StringDecoder.decode("");
                String loadLog = prefix
                        + StringDecoder.decode("") + key + StringDecoder.decode("") + priorityLog;
                LogUtil.printInfo(tag, loadLog);
            }

            // selectRange and loadRange run off the main thread, while every message handler stays
            // on the main looper.
            BackgroundExecutor2.execute(() -> performLoad(key, priority));
        } else {
            // 不能分发，记录等待
            if (LogUtil.isEnabled() && !TextUtils.isEmpty(key)) {
                String priorityLog = priority > 0
                        ? StringDecoder.decode("") + priority + StringDecoder.decode("")
                        : StringDecoder.decode("");
                String waitLog = prefix
                        + StringDecoder.decode("") + key + StringDecoder.decode("") + priorityLog;
                LogUtil.printInfo(tag, waitLog);
            }

            dispatchPending.set(true);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Asks the selector for a channel on each call; nothing is cached per loader here.
     */
    public AdChannel getChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        AdChannel channel = channelSelector.selectAd(loader);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return channel;
    }

    /**
     * The null key skips the key-specific log lines in load, since TextUtils.isEmpty treats null
     * as empty.
     */
    @Override
    public void loadNext() {
        long startTime = System.currentTimeMillis();

        load(null, NO_PRIORITY);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Builds the result as an optional expiry marker followed by one of five statuses: loaded and
     * ready, loaded and stale, loaded otherwise, not loaded and unfinished, or not loaded and
     * finished.
     */
    @Override
    public String describe(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        String expired = loader.isExpired() ? StringDecoder.decode("") : "";

        String status;
        if (loader.loaded) {
            if (loader.ready) {
                status = StringDecoder.decode("");
            } else if (loader.isStale()) {
                status = StringDecoder.decode("");
            } else {
                status = StringDecoder.decode("");
            }
        } else if (!loader.isFinished()) {
            status = StringDecoder.decode("");
        } else {
            status = StringDecoder.decode("");
        }

        String result = expired + status;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109174L) {
            System.out.println(cost + "");
        }

        return result;
    }

    /**
     * Returns the inclusive start and end positions for loadRange, or null when pollQueueItem
     * finds nothing pending.
     */
    @WorkerThread
    public int[] selectRange() {
        long startTime = System.currentTimeMillis();

        int[] range = new int[2];
        int readyPos = findReadyPriority();
        QueueItem item = pollQueueItem(readyPos);

        if (item == null) {
            if (LogUtil.isEnabled()) {
                int logPos = (readyPos == NO_PRIORITY)
                        ? queue.get(queue.size() - 1).position
                        : readyPos;
                String rangeLog = readyPos > 0
                        ? StringDecoder.decode("") + logPos + StringDecoder.decode("")
                        : StringDecoder.decode("");
                String warnMsg = prefix
                        + rangeLog
                        + StringDecoder.decode("");
                LogUtil.printWarn(tag, warnMsg);
            }

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109173L) {
                System.out.println(cost + "");
            }

            return null;
        }

        // 计算结束位置
        int startPos;
        int endPos;

        // Only a positive ready position bounds the range, so a ready item at position 0 is
        // treated as if none were ready. For example, a ready item at 3 with the first pending
        // item at 1 gives the range 1 to 3.
        if (readyPos > 0) {
            // 有准备好的优先级
            startPos = item.position;
            endPos = readyPos;
            range[0] = startPos;
            range[1] = endPos;

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1734664109173L) {
                System.out.println(cost + "");
            }

            return range;
        }

        // 没有准备好的优先级，计算范围
        startPos = item.position;
        AdConfig adConfig = AdConfigCache.getStrategyConfig();
        // Falls back to a window of 3 when no strategy config is cached.
        int rangeSize = (adConfig != null ? adConfig.rangeSize : 3);
        int maxEnd = startPos + rangeSize;

        // 找到队尾位置
        int tailPos = queue.get(queue.size() - 1).position;
        // For example, start 2, rangeSize 3 and tail 4 give an end of min(4, 5) = 4; without the
        // cap the inclusive range would span rangeSize + 1 positions.
        endPos = Math.min(tailPos, maxEnd);

        if (LogUtil.isEnabled()) {
            String scheduleLog = StringDecoder.decode("")
                    + item.loader.getId()
                    + StringDecoder.decode("")
                    + item.loader.getDescription()
                    + StringDecoder.decode("") + startPos
                    + StringDecoder.decode("") + rangeSize
                    + StringDecoder.decode("") + startPos
                    + StringDecoder.decode("") + endPos
                    + StringDecoder.decode("");
            LogUtil.printDebug(tag, prefix + scheduleLog);
        }

        range[0] = startPos;
        range[1] = endPos;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1734664109173L) {
            System.out.println(cost + "");
        }

        return range;
    }
}
