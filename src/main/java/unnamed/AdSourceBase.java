/*
 * Base for one network's loaded ad. It keeps the network's ad object and an optional callback, and
 * subclasses expose the ad's texts, images, marks and view. The caller reads these getters, then
 * calls registerInteraction or bindView so the network can watch the views. Subclasses report
 * exposure and clicks through handleExposure and handleAdClick, and release frees the network's
 * ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Base of one ad network's loaded ad (T: the network's ad object). */
public abstract class AdSourceBase<T> {
    /** The network's ad. */
    protected final T response;
    /** Hears the ad's exposure and clicks. */
    protected final AdCallback2 callback;
    /** The ad's images, gathered once by getImageUrls. */
    protected List<String> imageUrls;

    public AdSourceBase(T response, AdCallback2 callback) {
        this.response = response;
        this.callback = callback;
    }

    public abstract void release();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    /** The network's ad mark, a drawable resource. */
    public abstract int getLogoResId();

    public abstract String getAdTag();

    public abstract String getAdLogoUrl();

    /** An ad that downloads an app (its button says so). */
    public abstract boolean isDownloadType();

    public abstract String getButtonText();

    public abstract String getBrandName();

    /** The network's own view of the ad (its video), or null where the ad shows by its images. */
    public abstract View getAdView();

    public abstract List<String> getImageUrls();

    /** Lets the network count the ad's exposure in adContainer and its clicks on clickableViews. */
    public abstract void registerInteraction(ViewGroup adContainer, List<View> clickableViews);

    public abstract void bindView(ViewGroup container, View clickView);

    /**
     * callback may be null; in that case clicks and exposures are dropped quietly instead of
     * throwing.
     */
    protected void handleAdClick() {
        if (callback != null) callback.onAdClicked();
    }

    protected void handleExposure() {
        if (callback != null) callback.onAdShowed();
    }
}
