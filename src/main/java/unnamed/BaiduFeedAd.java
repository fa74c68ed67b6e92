/*
 * Adapts an ad SDK NativeResponse to AdSourceBase. Text, icon and image getters read straight from
 * the inherited response, and getAdView builds a video view only for video ads.
 * registerInteraction hooks the SDK listener so that clicks and exposures reach the base class's
 * handleAdClick and handleExposure. bindView is a fallback that routes a single click view into
 * registerInteraction, but only when AdSourceBase declares no matching two-argument method.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd extends AdSourceBase<NativeResponse> {

    /**
     * Built lazily by getAdView and reused on later calls.
     */
    public XNativeView nativeView;
    private Context context;

    public BaiduFeedAd(Context context, NativeResponse nativeResponse, AdCallback2 callback2) {
        super(nativeResponse, callback2);
        setContext(context);
    }

    /**
     * This class holds no resources of its own, so there is nothing to free.
     */
    @Override
    public void release() {
    }

    @Override
    public String getTitle() {
        return response.getTitle();
    }

    @Override
    public String getDesc() {
        return response.getDesc();
    }

    @Override
    public String getIconUrl() {
        return response.getIconUrl();
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode(
                ""
        );
    }

    @Override
    public String getAdLogoUrl() {
        LogUtil.printInfo(null, StringDecoder.decode(
                ""
        ) + response.getBaiduLogoUrl());
        return response.getBaiduLogoUrl();
    }

    @Override
    public boolean isDownloadType() {
        // The SDK action type 2 is the only value treated as a download ad.
        return response.getAdActionType() == 2;
    }

    @Override
    public String getButtonText() {
        // The label is chosen by isDownloadType and read through the app-wide context, not the
        // stored one.
        int resId = isDownloadType() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SdkCore.getAppContext().getResources().getString(resId);
    }

    @Override
    public String getBrandName() {
        return response.getBrandName();
    }

    @Override
    public View getAdView() {
        // Returns null when the ad has no video URL or a non-positive duration. It also returns
        // null when no context was set, because building the view needs one.
        if (TextUtils.isEmpty(response.getVideoUrl()) || (response.getDuration() <= 0)) {
            LogUtil.printInfo(null, StringDecoder.decode(""));
            return null;
        }
        if (context == null) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            return null;
        }

        // The view is created once with a 1dp gray progress bar on black, bound to the response
        // and rendered. Later calls return the same instance.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(0xff888888);
            nativeView.setProgressBackgroundColor(0xff000000);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem((NativeResponse) response);
            nativeView.render();
        }


        return nativeView;
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built on the first call and cached. The single image URL takes priority, and
        // the multi-picture list is used only when that URL is empty. If neither is present, the
        // cached list stays empty.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(response.getImageUrl())) {
                imageUrls.add(response.getImageUrl());
            } else if (response.getMultiPicUrls() != null && response.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(response.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public void registerInteraction(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        // Nothing is registered without a response and at least one clickable view.
        if (response == null || clickableViews == null || clickableViews.size() <= 0)
            return;

        View impressionView = adContainer;
        // With no container given, the first clickable view stands in if it is a ViewGroup, and
        // otherwise its parent does. A parentless non-group view leaves both null.
        if (impressionView == null) {
            View firstClickableView = clickableViews.get(0);
            if (firstClickableView instanceof ViewGroup) {
                impressionView = adContainer = (ViewGroup) firstClickableView;
            } else if (firstClickableView.getParent() != null) {
                impressionView = adContainer = (ViewGroup) firstClickableView.getParent();
            } else {
                impressionView = adContainer = null;
            }
        }

        final View finalImpressionView = impressionView;
        // The same list is passed as both the clickable views and the creative views.
        response.registerViewForInteraction(adContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdClick() {
                LogUtil.printWarn(null, StringDecoder.decode(""));
                handleAdClick();
            }

            @Override
            public void onADExposed() {
                LogUtil.printWarn(null, StringDecoder.decode(""));
                // The impression is recorded against the resolved view before the base class is
                // told of the exposure.
                response.recordImpression(finalImpressionView);
                handleExposure();
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onADStatusChanged() {
                LogUtil.printWarn(null, StringDecoder.decode(""));
            }

            @Override
            public void onAdUnionClick() {
                LogUtil.printWarn(null, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
        // Register here only when the base class does not declare the (ViewGroup, List) method
        boolean hasMethod = false;
        try {
            // getDeclaredMethod finds only methods declared on AdSourceBase itself, not inherited
            // ones. If one is found, this method does nothing.
            AdSourceBase.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
            // Wraps the single click view in a one-element list so the shared registration path
            // can handle it.
            LogUtil.printWarn(null, StringDecoder.decode(""));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickView);
            registerInteraction(container, clickableViews);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
