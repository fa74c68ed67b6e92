/*
 * Creates the one Volley queue that the ad requests share on first use, and returns it afterwards.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.net.URI;

/**
 * 广告模块的网络请求队列（Volley），全局一个。
 * Built as Volley.newRequestQueue builds it on current Android, over HttpURLConnection only.
 * The ad server's host is a hidden string, so each address is taken relative to the app's own server setting
 * (AppConfig.serverUrl), as the app's other requests are; a full address stays as it is.
 */
public class RequestQueues {
    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            // The application context is used so the queue, which lives as long as the process,
            // holds no activity.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            // URI.resolve keeps the base only up to its last slash, so a relative path replaces
            // the base's final segment unless serverUrl ends in a slash. A malformed serverUrl
            // makes URI.create throw.
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack(url -> URI.create(AppConfig.serverUrl).resolve(url).toString())));
            queue.start();
        }
        return queue;
    }
}
