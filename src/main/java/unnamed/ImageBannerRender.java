/*
 * Renders an ad into a supplied container. When the ad source has no ready-made view, the first
 * image URL is handed to a cache-backed loader, and the decoded bitmap is shown in a plain or
 * rounded ImageView whose container height follows the bitmap's proportions. Otherwise the ad's
 * own view is added, and a global-layout listener resizes the container or the view once it has
 * measured dimensions. Load failures come back through requestLoad, where loadAttemptCount lets
 * through only the first retry. When the container width is still zero, scaling is deferred to one
 * layout-change pass, guarded by layoutListenerAttached and pendingLayoutCount.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageBannerRender extends BaseImageRender {
    public static final String LOG_TAG = StringDecoder.decode("");
    /**
     * Ad views are added to this group, and its layout height is rewritten to match the content's
     * aspect ratio.
     */
    public ViewGroup container;
    @ImageStyle
    private int imageStyle = MODE_DEFAULT;
    @VideoMode
    private int videoMode = 0;

    /**
     * createImageView checks these in order: autoCircle, then a cornerRadius above zero, then
     * useCustomCorners.
     */
    private boolean autoCircle;
    private boolean useCustomCorners;
    private int cornerRadius;
    private int cornerTopLeft;
    private int cornerBottomLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    /**
     * Set on the first deferral and never cleared, so at most one layout-change listener is
     * attached per instance.
     */
    private boolean layoutListenerAttached = false;
    /**
     * Incremented by the deferred layout callback, which reruns scaling only when it reads zero.
     */
    private final AtomicInteger pendingLayoutCount = new AtomicInteger(0);

    private int loadAttemptCount;
    /**
     * Set by bindData; recordLoadEvent does nothing while it is null or empty.
     */
    private String imageUrl;

    public ImageBannerRender(ViewGroup container) {
        this(container, false);
    }

    public ImageBannerRender(ViewGroup container, boolean autoCircle) {
        // A radius of -1 fails the cornerRadius > 0 test, so no uniform rounding is applied.
        this(container, autoCircle, -1);
    }

    public ImageBannerRender(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    public ImageBannerRender(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.loadAttemptCount = 0;
    }

    /**
     * Parameters arrive clockwise from top-left, but createImageView passes them to setCusCorner
     * as topLeft, bottomLeft, topRight, bottomRight.
     */
    public ImageBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.autoCircle = false;
        this.useCustomCorners = true;
        // -1 skips the uniform-radius branch, so the four-corner branch in createImageView
        // applies.
        this.cornerRadius = -1;

        this.cornerTopLeft = topLeft;
        this.cornerBottomLeft = bottomLeft;
        this.cornerTopRight = topRight;
        this.cornerBottomRight = bottomRight;
        this.loadAttemptCount = 0;
    }

    /**
     * The listener passed here receives the load callbacks, which either apply the bitmap or
     * request a retry.
     */
    private void recordLoadEvent(ImageLoadingListener loadRequest) {
        if (!TextUtils.isEmpty(imageUrl)) {
            CacheManager2.getInstance().recordLoad(
                    imageUrl,
                    CacheSetup.getConfig(),
                    loadRequest
            );
        }
    }

    /**
     * 图片样式
     */
    public static final int MODE_DEFAULT = 0X1;

    public static int getImageStyle(ImageBannerRender imageBannerRender) {
        return imageBannerRender.imageStyle;
    }

    /**
     * Called from onLoadingFailed with the same listener, so a retry that fails comes back here
     * again.
     */
    public static void requestLoad(ImageBannerRender imageBannerRender, ImageLoadingListener listener) {
        imageBannerRender.doLoad(listener);
    }

    // retries the image load once; further attempts are dropped
    private void doLoad(ImageLoadingListener listener) {
        // The initial load in bindData does not count. The first failure makes this 1 and reissues
        // the request; the second makes it 2 and returns. Nothing in this class resets it.
        loadAttemptCount++;
        String tag = LOG_TAG;
        LogUtil.printInfo(tag, StringDecoder.decode("") + loadAttemptCount);
        if (loadAttemptCount > 1) {
            LogUtil.printWarn(tag, StringDecoder.decode(""));
            return;
        }
        LogUtil.printInfo(tag, StringDecoder.decode(""));
        recordLoadEvent(listener);
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public static AtomicInteger getPendingCounter(ImageBannerRender imageBannerRender) {
        return imageBannerRender.pendingLayoutCount;
    }

    /**
     * Used when videoMode is 1; unlike fitHeightToAspect, it resizes the media view itself rather
     * than the container.
     */
    public void adjustViewToAspect(final View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A MediaViewLayout is unwrapped so that the inner media view is the one measured
                // and resized.
                View realView = targetView instanceof MediaViewLayout ? ((MediaViewLayout) targetView).getMediaViewLayout() : targetView;
                int width = realView.getWidth();
                int height = realView.getHeight();
                // The listener stays attached and tries again on the next layout pass.
                if (width == 0 || height == 0) {
                    return;
                }
                double ratio   = (double) width / (double) height;
                double aspect;
                boolean bg_landscape;
                // A landscape view keeps its own ratio; a portrait or square view is fitted into a
                // 16:9 box and flagged for a background fill.
                if (height < width) {
                    aspect = ratio;
                    bg_landscape = false;
                } else {
                    aspect = 16.0f / 9.0f;
                    bg_landscape = true;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // Example with a 1080-wide container: a 1280x720 view gives height 607 and width
                // 1079; a 720x1280 view gives height 607 and width 341.
                int containerNewHeight = (int) (containerWidth / aspect);
                int newWidth = (int) (containerNewHeight * ratio);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + containerHeight);
                // The listener is removed only after a change is applied; if the sizes already
                // match, it stays attached and runs on later layouts.
                if (containerNewHeight != containerHeight || newWidth != containerWidth) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + containerNewHeight);
                    realView.getLayoutParams().height = containerNewHeight;
                    if(newWidth != 0){
                        realView.getLayoutParams().width = newWidth;
                    }
                    if (bg_landscape) {
                        targetView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    container.requestLayout();
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The view defaults to CENTER_CROP; applyLoadedBitmap may switch it to FIT_XY.
     */
    public ImageView createImageView() {
        ImageView imageView;
        if (autoCircle) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (cornerRadius > 0){
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(cornerRadius);
        } else if (useCustomCorners) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(cornerTopLeft, cornerBottomLeft, cornerTopRight, cornerBottomRight);
        } else {
            imageView = new ImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindData(AdSourceBase<?> sdkAdBase) {
        if (container == null || sdkAdBase == null) {
            return;
        }
        View sdkAdView = sdkAdBase.getAdView();
        // With no SDK-supplied view, the ad is shown as an image from its URL list.
        if (sdkAdView == null) {
            List<String> imageUrls = sdkAdBase.getImageUrls();
            if (imageUrls == null || imageUrls.size() == 0) {
                return;
            }
            ImageView imageView = createImageView();
            // Only the first URL is used.
            this.imageUrl = imageUrls.get(0);
            LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + this.imageUrl);
            recordLoadEvent(new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Posting to the container runs the resize and setImageBitmap through the
                    // container's message queue.
                    container.post(() -> {
                        applyLoadedBitmap(loadedImage, imageView);
                    });
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Passing this same listener means a successful retry still ends in
                    // onLoadingComplete above.
                    requestLoad(ImageBannerRender.this, this);
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            VideoPlayerManager.attachView(sdkAdView);
            container.addView(sdkAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Mode 0 fits the container height, mode 1 resizes the view, and any other value adds
            // the view without resizing.
            if(videoMode == 0) {
                fitHeightToAspect(sdkAdView);
            } else if (videoMode == 1) {
                adjustViewToAspect(sdkAdView);
            }
        }
    }

    public void applyLoadedBitmap(Bitmap loadedImage, ImageView imageView) {
        LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
        int iw = loadedImage.getWidth();
        int ih = loadedImage.getHeight();

        int containerWidth = container.getWidth();
        if (containerWidth != 0) {
            // A 16:9 height, for example 1080 wide gives 607.
            int defaultHeight = (int)(containerWidth / (16.0f / 9.0f));
            int newHeight;

            double ratio = (double) iw / (double) ih;

            // In the default style, portrait-like images (width/height ≤ 0.8) get the 16:9 box
            // with CENTER_CROP. Otherwise the height follows the image and the view stretches with
            // FIT_XY. For example, 800x1200 (0.67) gives 607, and 1200x600 (2.0) gives 1080/2 =
            // 540.
            if (imageStyle == MODE_DEFAULT && ratio <= 0.8) {
                newHeight = defaultHeight;
                LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + newHeight);
            } else {
                newHeight = (int) (containerWidth / ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + newHeight);
            }

            LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + iw + StringDecoder.decode("") + ih +
                    StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + newHeight);
            container.getLayoutParams().height = newHeight;
            // The height parameter is always written, but requestLayout is skipped when it equals
            // the 16:9 default.
            if (defaultHeight != newHeight) {
                LogUtil.printInfo(LOG_TAG, StringDecoder.decode("") + defaultHeight + StringDecoder.decode("") + newHeight);
                container.requestLayout();
            }
        } else {
            // if container width is not yet determined, defer the scaling calculation
            if (!layoutListenerAttached) {
                LogUtil.printInfo(LOG_TAG, StringDecoder.decode(""));
                layoutListenerAttached = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + left + StringDecoder.decode("") + top + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom);
                        // Removed at once so the callback fires only one time.
                        imageView.removeOnLayoutChangeListener(this);
                        if (getPendingCounter(ImageBannerRender.this).getAndIncrement() == 0) {
                            // If the width is still zero on this rerun, layoutListenerAttached is
                            // already true, so no further deferral happens.
                            applyLoadedBitmap(loadedImage, imageView);
                        }
                    }
                });
            }
        }
        // The bitmap is shown even when scaling was deferred; the deferred rerun sets it again.
        imageView.setImageBitmap(loadedImage);
    }

    public void  fitHeightToAspect(View adSourceView) {
        adSourceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adSourceView.getWidth() == 0 || adSourceView.getHeight() == 0) {
                    return;
                }
                // Removed as soon as the view has a nonzero size, so the resize runs only on that
                // first measured pass.
                adSourceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = adSourceView.getWidth();
                int height = adSourceView.getHeight();
                double ratio = (double) width / (double) height;
                boolean isHorizontalStyle = getImageStyle(ImageBannerRender.this) == MODE_DEFAULT;
                // Landscape views keep their ratio in the default style, while other styles force
                // 9:16. Portrait or square views are forced to 16:9 in the default style and keep
                // their ratio otherwise. With a container 1080 wide and a 720x1280 view: the
                // default style gives 607, and others give 1920.
                if (height < width) {
                    ratio = !isHorizontalStyle ? 9.0 / 16.0 : ratio;
                } else {
                    ratio = isHorizontalStyle ? 16.0f / 9.0f : ratio;
                }


                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                int containerNewHeight = (int) (containerWidth / ratio);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + containerHeight);
                if (containerNewHeight != containerHeight) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + containerNewHeight);
                    // Only the container height changes; the ad view keeps its MATCH_PARENT
                    // parameters.
                    container.getLayoutParams().height = containerNewHeight;
                    container.requestLayout();
                }
            }
        });
    }

    /**
     * bindData reads this, so it must be set before binding to take effect.
     */
    public void setVideoMode(@VideoMode int  videoMode) {
        this.videoMode = videoMode;
    }
}
