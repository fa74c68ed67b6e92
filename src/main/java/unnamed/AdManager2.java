/*
 * Process-wide record of showing ads, each ad key mapped to a tag list, with every access guarded
 * by the instance lock. putAdKeys adds an entry when an ad shows, removeAd drops it when the ad
 * closes or fails, and checkAdAvailable and isPinned query what remains.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 已展示的激励视频：展示时按广告记下其标签，关闭或出错时移除；奖励校验时查看
 */
public class AdManager2 {
    private static final AdManager2 instance = new AdManager2();
    private final Map<String, List<String>> shownAds = new HashMap<>();
    /**
     * Generated once when the singleton is created and fixed for the life of the process.
     */
    private final String sessionId = UUID.randomUUID().toString();

    public static AdManager2 getInstance() {
        return instance;
    }

    /**
     * A repeated key replaces its earlier tag list rather than merging with it.
     */
    public synchronized void putAdKeys(String adKey, List<String> tags) {
        shownAds.put(adKey, tags);
    }

    /** 移除一个已展示的广告，返回它是否在展示中 */
    public synchronized boolean removeAd(String adKey) {
        return shownAds.remove(adKey) != null;
    }

    /** 有没有带这个标签的展示中的广告 */
    public synchronized boolean checkAdAvailable(String tag, String referrer) {
        // Matches if any entry's tags contain either argument, skipping null lists: with a single
        // entry tagged a and b, checking b with referrer z returns true.
        for (List<String> tags : shownAds.values()) {
            if (tags != null && (tags.contains(tag) || tags.contains(referrer))) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isPinned() {
        return !shownAds.isEmpty();
    }

    public String getSessionId() {
        return sessionId;
    }
}
