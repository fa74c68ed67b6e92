/*
 * Builds an ad loader for a position after logging the request id and ad type. A request whose id
 * fails a case-insensitive match against a decoded constant is logged as an error and gets null.
 * Otherwise creation is delegated to AdLoaderFactory, and the loader's class name or a warning is
 * logged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PrimaryAdLoaderCreator implements AdLoaderCreator {

    @Override
    public AdLoader createAdLoader(
            Context context,
            AdRequest adRequest,
            PositionConfigBean.PositionConfigItem item,
            AdCallback callback,
            AdContainer adContainer,
            String positionId
    ) {
        final long startTime = System.currentTimeMillis();
        // A null request or item is tolerated: the id falls back to an empty string and the ad
        // type to -1, so the logging below still runs.
        String requestId = adRequest != null ? adRequest.getRequestId() : "";
        int adType = item != null ? item.getAdType() : -1;
        String tagPreInfo = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        LogUtil.printInfo(tagPreInfo, StringDecoder.decode("") + requestId + StringDecoder.decode("") + adType);
        // The early return skips the factory entirely, so no loader is built for a rejected
        // request.
        if (!requestId.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtil.printError(tagPreInfo, StringDecoder.decode("") + requestId + StringDecoder.decode(""));
            final long stopTime = System.currentTimeMillis();
            final long costTime = stopTime - startTime;
            // Elapsed milliseconds are printed only when they exceed this fixed threshold.
            if (costTime > 1734664105323L) {
                System.out.println(costTime + "");
            }
            return null;
        }
        // A null from the factory is passed back to the caller unchanged; only the log level
        // differs.
        AdLoader adLoader = AdLoaderFactory.createAdLoader(context, adRequest, item, callback, adContainer, positionId);
        if (adLoader != null) {
            LogUtil.printInfo(tagPreInfo, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtil.printWarn(tagPreInfo, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        final long stopTime = System.currentTimeMillis();
        final long costTime = stopTime - startTime;
        if (costTime > 1734664105324L) {
            System.out.println(costTime + "");
        }
        return adLoader;
    }
}
