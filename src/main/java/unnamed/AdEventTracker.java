/*
 * Lazily created singleton that forwards show and video-end events to AdReporter2 as key and value
 * pairs; the Application passed in is not kept.
 */
package unnamed;

import android.app.Application;

/**
 * 全屏与激励视频的展示和播放完成，随统计上报
 */
public class AdEventTracker {
    private static AdEventTracker instance;

    /**
     * Synchronized so two first calls on different threads still create one instance.
     */
    public static synchronized AdEventTracker getInstance(Application application) {
        if (instance == null) {
            instance = new AdEventTracker();
        }
        return instance;
    }

    public void trackShow(String containerKey) {
        AdReporter2.reportPair(StringDecoder.decode(""), containerKey);
    }

    public void trackVideoEnd() {
        AdReporter2.reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
