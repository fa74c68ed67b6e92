/*
 * Sets up Universal Image Loader on the first getInstance call, using a default configuration
 * built from SdkCore's app context, then hands every load straight to the library's ImageLoader.
 * So getInstance must be called before recordLoad can be used.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Loads the ads' images through Universal Image Loader and its caches. */
public class CacheManager2 {
    private static CacheManager2 instance;

    public static synchronized CacheManager2 getInstance() {
        if (instance == null) {
            instance = new CacheManager2();
            // This runs only inside the synchronized first call, so the library's init happens
            // once per process.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(SdkCore.getAppContext()));
        }
        return instance;
    }

    /** Loads the image at url; the request hears when it is loaded or has failed. */
    public void recordLoad(String url, DisplayImageOptions options, ImageLoadingListener request) {
        // The request listener gets the outcome from the library, so this method returns before
        // the image is loaded.
        ImageLoader.getInstance().loadImage(url, options, request);
    }
}
