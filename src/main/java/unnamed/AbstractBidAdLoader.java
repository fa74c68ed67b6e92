/*
 * Base for ad loaders that take part in a price bid. bindBidInfo stores the unit id, eCPM, scene
 * and tag, applies the price and starts the bid record. The outcome then arrives through
 * onBidSucceed or onBidFail: each sets the bid and result states, keeps the other loader, derives
 * an integer price scaled by 100, and calls the subclass hook reportBidResult or releaseResources.
 * reportStart resets the bid state before calling reportLoaded.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Subclasses supply the three reporting and cleanup hooks; isReady and isAvailable here return
 * true unconditionally.
 */
public abstract class AbstractBidAdLoader extends AdLoader {

    /**
     * Raw eCPM given to bindBidInfo, also passed on to applyPrice.
     */
    public Double price;
    public String adUnitId;
    public String tagValue;
    public String sceneId;
    /**
     * Set only on a win; its bid price, not this loader's, is the source of scaledPrice.
     */
    public AdLoader winnerLoader;
    /**
     * Set only on a loss; while null, calculateBidPrice falls back to this loader's own bid price.
     */
    public AdLoader competitorLoader;
    public int adjustedPrice;
    public int scaledPrice;
    /**
     * False after a win, true after a loss.
     */
    @Deprecated
    public boolean resultFlag;
    public AdLoader fallbackLoader;

    public AbstractBidAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdCallback2 callback, AdContainer container, String positionKey) {
        super(context, adRequest, positionConfigItem, callback, container, positionKey);
    }

    public abstract void reportLoaded();

    public abstract void releaseResources();

    public abstract void reportBidResult();

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis(); // 插桩
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis(); // 插桩
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
        return true;
    }

    /** Calculate the new ecpm value (in penny as unit) after winning bidding  */
    public int convertPrice(double price) {
        long startTime = System.currentTimeMillis(); // 插桩
        BigDecimal coefficient = AdPositionManager.getInstance().getEcpmRate();
        // The rate is added before scaling and RoundingMode.DOWN truncates, e.g. price 1.234 with
        // rate 0.1 gives 1.334 * 100 = 133.4, returned as 133.
        int adjustedPrice = BigDecimal.valueOf(price).add(coefficient)
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.DOWN).intValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
        return adjustedPrice;
    }

    /** Try to defeat the competitor ad request if possible use the least cost */
    public int calculateBidPrice() {
        long startTime = System.currentTimeMillis(); // 插桩
        BigDecimal markup = AdPositionManager.getInstance().getFloorRate();

        final double random = Math.random();
        double base = 1.0;
        // Math.random is in [0, 1), so base is a whole number from 1 to 5, making the decrement
        // 0.01 to 0.05.
        base = Math.floor(base + 5 * random);
        double bidDecreasing = base * 0.01;
        double win = getBidPrice() - bidDecreasing;
        double loss = competitorLoader != null ? competitorLoader.getBidPrice() : getBidPrice();
        double unStopWin = loss + markup.doubleValue();
        // Takes the lower of own bid minus the decrement and competitor bid plus the floor rate,
        // e.g. own 2.00 with random 0.5 gives 1.97, competitor 1.50 with rate 0.2 gives 1.70, so
        // 1.70 becomes 170.
        double winPrice = Math.min(win, unStopWin);
        // intValue truncates any fraction left after multiplying by 100; no explicit rounding mode
        // is set here.
        int bidPrice = BigDecimal.valueOf(winPrice)
                .multiply(BigDecimal.valueOf(100)).intValue();
        // A result below zero, for example from a negative floor rate, is clamped to 0.
        int finalPrice = Math.max(0, bidPrice);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
        return finalPrice;
    }

    @Override
    public void onBidSucceed(AdLoader utLoader) {
        long startTime = System.currentTimeMillis(); // 插桩
        // The parent handles the callback first; the local bookkeeping only runs while isBidValid
        // holds.
        super.onBidSucceed(utLoader);
        if (isBidValid()) {
            resultFlag = false;
            setBidState(8);
            setResultState(4);
            this.winnerLoader = utLoader;
            // scaledPrice must be set before reportBidResult, which comes next and may read it.
            scaledPrice = convertPrice(winnerLoader.getBidPrice());
            LogUtil.printDebug(tag, StringDecoder.decode("") + winnerLoader.getBidPrice() + StringDecoder.decode("") + scaledPrice + StringDecoder.decode(""));
            LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + scaledPrice + StringDecoder.decode(""));
            reportBidResult();
            LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + adTag + StringDecoder.decode("") + scaledPrice);
            // The event is skipped while the position manager reports blocked.
            if (!AdPositionManager.getInstance().isBlocked()) {
                reportEvent(StringDecoder.decode(""));
            }
            // TextUtils.isEmpty is true for null or empty, so the win flag is reported only when a
            // tag was bound.
            if (!TextUtils.isEmpty(tagValue)) {
                AdReporter2.reportAdFlag(BidInfoReporter, false, scaledPrice);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
    }


    @Override
    public void onBidFail(AdLoader utLoader) {
        long startTime = System.currentTimeMillis(); // 插桩
        super.onBidFail(utLoader);
        if (isBidValid()) {
            resultFlag = true;
            setBidState(4);
            setResultState(8);
            // Assigned before calculateBidPrice because that method reads competitorLoader.
            this.competitorLoader = utLoader;
            this.adjustedPrice = calculateBidPrice();
            LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + adjustedPrice + StringDecoder.decode(""));
            // Resources are released only after the counter price is computed.
            releaseResources();
            LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + adTag + StringDecoder.decode("") + adjustedPrice);
            // A loss is reported only when a scene id was bound.
            if (!TextUtils.isEmpty(sceneId)) {
                AdReporter2.reportAdFlag(BidInfoReporter, true, adjustedPrice);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
    }


    public void reportStart() {
        long startTime = System.currentTimeMillis(); // 插桩
        LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + adTag + StringDecoder.decode(""));
        // The state is reset before reportLoaded so the subclass reports from a fresh bid state.
        resetBidState();
        reportLoaded();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
    }


    public void bindBidInfo(String adId, Double ecpm, String sceneId, String tagValue) {
        long startTime = System.currentTimeMillis(); // 插桩
        this.adUnitId = adId;
        this.price = ecpm;
        this.sceneId = sceneId;
        this.tagValue = tagValue;
        // All four fields are stored before applyPrice and initBidState run.
        applyPrice(ecpm);
        initBidState();
        // The start time uses uptimeMillis, which is monotonic and does not count deep sleep.
        this.BidInfoReporter.recordStart(SystemClock.uptimeMillis());
        LogUtil.printDebug(tag, StringDecoder.decode("") + getLoaderConfig().getPlatformName() + StringDecoder.decode("") + adTag + StringDecoder.decode("") + ecpm);
        // Listeners are notified last, once the price, state and start time are all in place.
        notifyBidBound();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109126L) { // 插桩
            System.out.println(elapsed + "");
        }
    }

}
