/*
 * Keeps the ad video views currently on screen in a synchronized static set.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 正在显示的广告视频视图
 */
public class VideoPlayerManager {
    /**
     * Holds the views strongly until release removes them. Adding the same view twice keeps one
     * entry.
     */
    private static final Set<View> views = new HashSet<>();

    public static synchronized void attachView(View view) {
        views.add(view);
    }

    public static synchronized void release(View view) {
        views.remove(view);
    }
}
