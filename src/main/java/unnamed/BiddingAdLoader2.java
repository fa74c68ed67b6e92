/*
 * Abstract base for loaders whose ad object comes from the Baidu mobads SDK and takes part in
 * bidding. It fills request parameters from cached bid records, and parsePrice stores its own
 * price. Bid-win and bid-loss parameter maps are built from this loader's price and state and the
 * competing loader's price, position id and win flag. onBiddingSuccess and onBiddingFail first
 * call the AdLoader implementation, then pass those maps to whichever SDK ad type the subclass's
 * getAd() returns. reportBidFields reads internal fields of the object from loadAd() by reflection
 * and hands them to BidInfoReporter.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * 加载广告的基类
 */
public abstract class BiddingAdLoader2 extends AdLoader {
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one. Prices that are
     * not parsed into the field, including a parsed 0.0, stay distinct from it, so getPriceStatus
     * can spot a loader whose price was never parsed.
     */
    private static final double PRICE_MIN_SENTINEL = Double.MIN_VALUE; // 初始值：最小正浮点数
    private static final double PRICE_UNKNOWN = -1.0;   // 价格字符串为空
    /**
     * parsePrice stores this value, but getPriceStatus has no branch for it, so it falls into that
     * method's final case together with normally parsed prices.
     */
    private static final double PRICE_ERROR = -2.0;     // 价格解析异常

    // 竞价价格，初始值表示尚未解析
    private double price = PRICE_MIN_SENTINEL;

    /**
     * All arguments go unchanged to AdLoader; this class adds no state besides the price field,
     * which starts at the sentinel.
     */
    public BiddingAdLoader2(Context context,
                            AdRequest2 adRequest,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdCallback2 callback,
                            AdContainer adContainer,
                            String injectedString) {
        super(context, adRequest, positionConfig, callback, adContainer, injectedString);
    }

    /**
     * 构建广告请求参数
     *
     * @return 广告请求参数
     */
    public RequestParameters.Builder buildRequestParameters() {
            long startTime = System.currentTimeMillis();
        // A fresh builder is made on each call, so custom extensions from earlier requests are
        // never carried over.
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();

        //  构建竞价回传数据信息
        ArrayMap<String, String> reportsMap = BidRecordCache.getInstance().buildReport(adType, isSpecialState());
        //  打印竞价信息列表
        LogUtil.printInfo(TAG, StringDecoder.decode("") + adType + StringDecoder.decode("") + isSpecialState()
                + StringDecoder.decode("") + methodName + StringDecoder.decode("") + (reportsMap != null  ? reportsMap.toString() : "")
        );
        // With no report map the builder goes back empty. Otherwise four values are copied from
        // the map into custom extensions. A key absent from the ArrayMap yields a null value. The
        // map's full string form is also kept in BidInfoReporter for later reporting.
        if (reportsMap != null) {
            requestParametersBuilder.addCustExt(StringDecoder.decode(""), reportsMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportsMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportsMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportsMap.get(StringDecoder.decode("")));
            //  存储回传数据供上报使用
            BidInfoReporter.setExtraInfo(reportsMap.toString());
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return requestParametersBuilder;
    }


    /**
     * 构建广告竞价参数
     *
     * @return 广告竞价参数
     */
    public LinkedHashMap<String, Object> buildBidParams(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        // LinkedHashMap keeps insertion order, so the SDK and the debug log in onBiddingSuccess
        // see the entries in the order they are put here.
        LinkedHashMap<String, Object> bidParams = new LinkedHashMap<>();
        // Price sent on a win is this loader's price capped against the given loader's price, as
        // an integer in hundredths; see getCappedPrice.
        bidParams.put(StringDecoder.decode(""), getCappedPrice(adLoader));
        bidParams.put(StringDecoder.decode(""), getStatusCode(adLoader));
        // Current Unix time in whole seconds, narrowed to int.
        bidParams.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000L));
        // The flag value depends on the given loader's isWin(): 3 when it reports a win, 1 when it
        // does not, and 4 when no loader is given.
        if (adLoader != null) {
            bidParams.put(StringDecoder.decode(""), (adLoader.isWin() ? 3 : 1));
        } else {
            bidParams.put(StringDecoder.decode(""), 4);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return bidParams;
    }


    /**
     * 判断特殊状态
     * <p>
     * 状态值为 5 时判定为特殊状态
     *
     * @return 是否特殊状态
     */
    public final boolean isSpecialState() {
            long startTime = System.currentTimeMillis();
        // status is inherited from AdLoader; only the exact value 5 counts as the special state,
        // and it is read afresh on every call.
        boolean ret = status == 5;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106556L) {
            System.out.println(duration + "");
        }
        return ret;
    }

    /**
     * 获取实体所有字段的名称和值
     * @param obj 对象
     * @return 以String展示的实体
     */
    public String dumpFields(Object obj) {
            long startTime = System.currentTimeMillis();
        // obj must not be null, because getClass() on null throws NullPointerException before
        // anything is built.
        Class<?> clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // Each field line ends with the separator read from this system property.
        String lineSeparator = System.getProperty(StringDecoder.decode(""));
        // 添加类名
        sb.append(clazz.getName()).append(StringDecoder.decode(""));
        sb.append(lineSeparator);

        // getDeclaredFields() returns only fields declared on the runtime class itself, so
        // inherited fields are not listed, and the JVM does not promise any order.
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true); // 允许访问私有字段
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(""));
            Object value = null;
            // If reading fails with IllegalAccessException, value stays null and the line prints
            // "null" instead of stopping the dump.
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
            }
            sb.append(value);
            sb.append(lineSeparator);
        }

        sb.append(StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664106557L) {
                System.out.println(duration + "");
            }
        return sb.toString();
    }


    /**
     * 解析竞价价格字符串
     * <p>
     * 规则：
     * - 为 null 或空时返回 -1
     * - 解析异常时返回 -2
     * - 否则返回解析值除以 100
     *
     * @param priceStr 竞价价格字符串
     */
    public final double parsePrice(@Nullable String priceStr) {
            long startTime = System.currentTimeMillis();
        // Null and empty input return -1 and also store it in the price field, so getPriceStatus
        // later reports the "unknown" status.
        if (priceStr == null || priceStr.isEmpty()) {
            price = PRICE_UNKNOWN;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664106556L) {
                System.out.println(duration + "");
            }
            return PRICE_UNKNOWN;
        }
        try {
            // The string holds hundredths and is divided by 100: "1250" becomes 12.5 and "99"
            // becomes 0.99. Text that parseDouble rejects, such as "abc", throws
            // NumberFormatException and stores -2.
            price = Double.parseDouble(priceStr) / 100.0;
        } catch (Exception exception) {
            price = PRICE_ERROR;
        }
        // The value returned is always the one now stored, so the caller and later getPriceStatus
        // calls agree.
        double ret = price;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106556L) {
            System.out.println(duration + "");
        }
        return ret;
    }

    /**
     * 根据广告加载器的信息获取对应代码
     *
     * @param adLoader 广告加载器
     * @return 对应代码，无法匹配时为 10
     */
    private int getStatusCode(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        if (adLoader != null) {
            // The other loader's position id is compared with six decoded constants in turn, and
            // the first match gives 1, 2, 3, 4, 5 or 9. A null id matches none of them, because
            // equals(null) is false. No match, or no loader at all, gives 10.
            String msg = adLoader.getAdInfo().getPositionId();
            if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 1;
            } else if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 2;
            } else if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 3;
            }else if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 4;
            } else if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 5;
            } else if (StringDecoder.decode("").equals(msg)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 9;
            } else {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1734664106557L) {
                    System.out.println(duration + "");
                }
                return 10;
            }
        }  else {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664106557L) {
                System.out.println(duration + "");
            }
            return 10;
        }
    }

    /**
     * 构建广告竞败参数
     *
     * @param adLoader 广告加载器
     * @return 广告竞败参数
     */
    public LinkedHashMap<String, Object> buildLossParams(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        // Although named bidParams, this map holds the loss parameters sent through biddingFail.
        LinkedHashMap<String, Object> bidParams = new LinkedHashMap<>();
        // Status string taken from this loader's own parsed price state, not from the competing
        // loader.
        bidParams.put(StringDecoder.decode(""), getPriceStatus());
        // The winner's price is only added when a loader is given. BigDecimal.valueOf(double) goes
        // through Double.toString, so 12.34 becomes exactly 1234 instead of 1233.99…. intValue()
        // then truncates, so 12.345 gives 1234.
        if (adLoader != null) {
            //  价格乘以 100 后回传
            bidParams.put(StringDecoder.decode(""),
                    BigDecimal.valueOf(adLoader.getBasePrice())
                            .multiply(BigDecimal.valueOf(100.0)).intValue());
        }
        bidParams.put(StringDecoder.decode(""), getStatusCode(adLoader));
        // Same second-resolution timestamp and win-flag coding (3, 1 or 4) as in buildBidParams.
        bidParams.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000L));
        if (adLoader != null) {
            bidParams.put(StringDecoder.decode(""), adLoader.isWin() ? 3 : 1);
        } else {
            bidParams.put(StringDecoder.decode(""), 4);
        }
        // Two more entries with the fixed value 2 are added on every loss report, whatever the
        // input.
        bidParams.put(StringDecoder.decode(""), 2);
        bidParams.put(StringDecoder.decode(""), 2);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return bidParams;
    }


    /**
     * 返回价格状态
     *
     * @return 出价状态
     */
    public final String getPriceStatus() {
            long startTime = System.currentTimeMillis();
        String ret = null;
        // Exact == comparison works here because price only ever holds one of the constants
        // assigned directly or a parsed quotient. There are three cases: -1, then the untouched
        // sentinel (split by special state), then anything else, including -2 and real prices.
        if (price == PRICE_UNKNOWN) {
            ret = StringDecoder.decode("");
        } else if (price == PRICE_MIN_SENTINEL) {
            //  price 为初始值时，按是否特殊状态区分
            if (isSpecialState()) {
                ret = StringDecoder.decode("");
            } else {
                ret = StringDecoder.decode("");
            }
        } else {
            ret = StringDecoder.decode("");
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return ret;
    }


    /**
     * 广告是否可用
     *
     * @return boolean
     */
    @Override
    public boolean isEnabled() {
            // Always reports the ad as usable. No check is made on the loaded ad or the price.
            long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return true;
    }


    /**
     * 通知实际广告平台竞败
     *
     * @param adLoader 广告加载器
     */
    @Override
    public void onBiddingFail(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        // The AdLoader implementation runs first, even when there is no SDK ad object to notify.
        super.onBiddingFail(adLoader);

        // Without an ad object from the subclass, nothing is sent to the SDK and no loss map is
        // built.
        Object ad = getAd();
        if (ad == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664106557L) {
                System.out.println(duration + "");
            }
            return;
        }
        // The map is built once here; the same instance is logged, supplies the channel value and
        // is passed to the SDK.
        LinkedHashMap<String, Object> lossParams = buildLossParams(adLoader);
        LogUtil.printDebug(TAG, StringDecoder.decode("") + getAdInfo().getPositionId()
                + StringDecoder.decode("") + methodName
                + StringDecoder.decode("") + lossParams.toString()
        );

        // channel is the stringified value stored under one decoded key of the map, or an empty
        // string when that key has no value.
        String channel = "";
        if (lossParams.get(StringDecoder.decode("")) != null) {
            channel = String.valueOf(lossParams.get(StringDecoder.decode("")));
        }
        // Dispatch uses the runtime type; the first matching branch wins. An object of none of
        // these six SDK types is only logged as an error.
        if (ad instanceof SplashAd) {
            ((SplashAd) ad).biddingFail(channel, lossParams);
        } else if (ad instanceof NativeResponse) {
            ((NativeResponse) ad).biddingFail(channel, lossParams);
        } else if (ad instanceof ExpressResponse) {
            ((ExpressResponse) ad).biddingFail(channel, lossParams);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).biddingFail(channel, lossParams);
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).biddingFail(channel, lossParams);
        } else if (ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) ad).biddingFail(channel, lossParams);
        } else {
            LogUtil.printError(TAG, StringDecoder.decode("") + ad);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 通知实际广告平台竞价成功
     *
     * @param adLoader 广告加载器
     */
    @Override
    public void onBiddingSuccess(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        // Mirrors onBiddingFail. The super call comes first, then, only when getAd() is non-null,
        // the win map from buildBidParams goes to the matching SDK type's biddingSuccess.
        super.onBiddingSuccess(adLoader);

        Object ad = getAd();
        if (ad == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664106557L) {
                System.out.println(duration + "");
            }
            return;
        }
        LinkedHashMap<String, Object> bidParams = buildBidParams(adLoader);
        LogUtil.printDebug(TAG, StringDecoder.decode("") + getAdInfo().getPositionId()
                + StringDecoder.decode("") + methodName
                + StringDecoder.decode("") + bidParams.toString()
        );

        // Same channel rule as the loss path: the value under one decoded key, or empty when
        // absent.
        String channel = "";
        if (bidParams.get(StringDecoder.decode("")) != null) {
            channel = String.valueOf(bidParams.get(StringDecoder.decode("")));
        }
        if (ad instanceof SplashAd) {
            ((SplashAd) ad).biddingSuccess(channel, bidParams);
        } else if (ad instanceof NativeResponse) {
            ((NativeResponse) ad).biddingSuccess(channel, bidParams);
        } else if (ad instanceof ExpressResponse) {
            ((ExpressResponse) ad).biddingSuccess(channel, bidParams);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).biddingSuccess(channel, bidParams);
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).biddingSuccess(channel, bidParams);
        } else if (ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) ad).biddingSuccess(channel, bidParams);
        } else {
            LogUtil.printError(TAG, StringDecoder.decode("") + ad);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public void reportBidFields() {
            long startTime = System.currentTimeMillis();
        // All five values start as null, so if loadAd throws or returns null, each BidInfoReporter
        // setter below is called with null.
        String adsCacheId = null;
        String placeID = null;
        String requestId = null;
        String session = null;
        String appId = null;

        Object baiduAd = null;
        try {
            // The base loadAd returns null, so the reflection block only runs when a subclass
            // overrides it. Any Throwable from it is only logged.
            baiduAd = loadAd();
        } catch (Throwable throwable) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        if (baiduAd != null) {
            // 通过反射读取广告对象中的字段
            ReflectUtils reflect = ReflectUtils.reflect(baiduAd);
            Object mPlacementId = reflect.field(StringDecoder.decode("")).get();
            Object mSlotId = reflect.field(StringDecoder.decode("")).get();
            Object mSessionId = reflect.field(StringDecoder.decode("")).get();
            Object mAppSid = reflect.field(StringDecoder.decode("")).get();
            Object mRequestId = reflect.field(StringDecoder.decode("")).get();
            Object mReqInfo = reflect.field(StringDecoder.decode("")).get();
            // Only String values are kept; a field holding another type leaves its variable null.
            // The sixth value is only written to the log.
            if (mPlacementId instanceof String) {
                placeID = (String) mPlacementId;
            }
            if (mSlotId instanceof String) {
                adsCacheId = (String) mSlotId;
            }
            if (mSessionId instanceof String) {
                session = (String) mSessionId;
            }
            if (mAppSid instanceof String) {
                appId = (String) mAppSid;
            }
            if (mRequestId instanceof String) {
                requestId = (String) mRequestId;
            }
            LogUtil.printDebug(TAG, StringDecoder.decode("") + placeID
                    + StringDecoder.decode("") + adsCacheId
                    + StringDecoder.decode("") + session
                    + StringDecoder.decode("") + appId
                    + StringDecoder.decode("") + requestId
                    + StringDecoder.decode("") + mReqInfo
            );
        }
        // The reporter is always updated, whether or not the reflection succeeded.
        BidInfoReporter.setSessionId(session);
        BidInfoReporter.setRequestId(requestId);
        BidInfoReporter.setAppId(appId);
        BidInfoReporter.setSlotId(adsCacheId);
        BidInfoReporter.setPlacementId(placeID);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 通知加载失败
     */
    public void notifyFailure(int code,String message) {
            long startTime = System.currentTimeMillis();
        // The field is copied to a local, so the null check and the call use the same reference.
        AdCallback2 callback = this.callback;
        if (callback != null) {
            // A callback that is also an AdCallback receives the code and message wrapped in
            // AdError2. Any other callback only gets onFailed(), without the details.
            if (callback instanceof AdCallback) {
                ((AdCallback) callback).onFailure(new AdError2(code, message));
            } else {
                callback.onFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
    }

    /**
     * The default gives no object and does no loading; subclasses override it to supply the SDK
     * object that reportBidFields inspects.
     */
    public Object loadAd() throws Throwable{
            long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return null;
    }

    /**
     * 获取经过最大值限制处理的价格
     *
     * @return 乘以 100 后的整数价格；入参不为空时，取自身价格与对方价格加 1 后的较小值
     */
    public int getCappedPrice(@Nullable AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
        //  防止出现负数
        double price = Math.max(getBasePrice(), 0.0);
        int ret = 0;
        // When a competitor is given, this price is capped at the competitor's price plus 1.0,
        // then turned into hundredths. For example, own 12.5 against 10.0 gives min(12.5, 11.0) =
        // 11.0, so 1100; own 8.0 against 10.0 gives 800.
        if (adLoader != null) {
            ret = BigDecimal.valueOf(
                    Math.min(price,
                            BigDecimal.valueOf(adLoader.getBasePrice())
                                    .add(BigDecimal.valueOf(1.0))
                                    .doubleValue()))
                    .multiply(BigDecimal.valueOf(100.0)).intValue();
            LogUtil.printDebug(TAG, StringDecoder.decode("") + getAdInfo().getPositionId() + StringDecoder.decode("") + methodName + StringDecoder.decode("") + ret + StringDecoder.decode("") + adLoader.getBasePrice());
        } else {
            // Without a competitor the clamped price is only scaled and truncated: 3.456 becomes
            // 345.6, then 345.
            ret = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(100.0)).intValue();
            LogUtil.printDebug(TAG, StringDecoder.decode("") + getAdInfo().getPositionId() + StringDecoder.decode("") + methodName + StringDecoder.decode("") + ret + StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664106557L) {
            System.out.println(duration + "");
        }
        return ret;
    }

    /**
     * 获取对应的广告对象
     *
     * @return 广告对象
     */
    public abstract Object getAd();

}
