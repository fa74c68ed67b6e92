/*
 * Ad loader that holds the ad unit id, the platform name and a non-null request, falling back to a
 * FallbackAdapter when no request is given. The source type is always ERROR, getSource returns the
 * stored request, showAd does nothing, and release3 writes two log lines and then calls destroy().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String adUnitId;
    public String adPlatform;
    public AdRequest2 adInfo;

    public PlatformAdLoader(Context context, AdRequest2 adInfo,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdCallback2 adCallback,
                            AdContainer adContainer,
                            String agentAdPlatform
    ) {
        super(context, adInfo, positionConfigItem, adCallback, adContainer, agentAdPlatform);
        // Without a request the ad unit id becomes an empty string instead of null.
        this.adUnitId = adInfo != null ? adInfo.getPositionId() : "";
        // positionConfigItem must be non-null, or this line throws a NullPointerException.
        this.adPlatform = positionConfigItem.getAdPlatform();
        // adPlatform is assigned first because the fallback is built from it; super still receives
        // the original, possibly null, adInfo.
        this.adInfo = (adInfo != null) ? adInfo : new FallbackAdapter(adPlatform);
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        // ERROR is returned on every call.
        AdSourceType sourceType = AdSourceType.ERROR;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109177L) {
            System.out.println((endTime - startTime) + "");
        }
        return sourceType;
    }

    @Override
    public AdRequest2 getSource() {
        long startTime = System.currentTimeMillis();
        // The field is returned as is, and after construction it is never null.
        AdRequest2 infoCopy = adInfo;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109177L) {
            System.out.println((endTime - startTime) + "");
        }
        return infoCopy;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109177L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * 记录日志后调用 {@code destroy()}.
     */
    @Override
    public void release3() {
        long startTime = System.currentTimeMillis();
        // The first log line is written with a null tag; the second uses logTag and adds the ad
        // unit id and the platform.
        LogUtil.printInfo(
                null,
                StringDecoder.decode("") + this.logTag
        );
        LogUtil.printInfo(logTag,
                StringDecoder.decode("") +
                        this.logTag +
                        StringDecoder.decode("") +
                        adUnitId +
                        StringDecoder.decode("") +
                        adPlatform +
                        StringDecoder.decode("")
        );
        // destroy() is called only after both log lines have been written.
        destroy();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109177L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
