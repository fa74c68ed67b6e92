package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An image load's callbacks (CacheManager2.recordLoad); each does nothing until overridden. */
public class LoadRequest extends SimpleImageLoadingListener {
}
