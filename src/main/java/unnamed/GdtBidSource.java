/*
 * Builds a server-to-server bid request for the GDT ad SDK from app, screen, network and device
 * data, sends it as a POST, and passes a GDTS2SBiddingBean.Resp or an error message to a
 * BidCallback. requestBid picks one of two paths from AdConfigHolder2's isHighPriority flag. One
 * path fills a BidRequestBean, turns it into JSON with fastjson and rebuilds the JSON reply field
 * by field with protobuf builders. The other builds a GDTS2SBiddingBean.Req and lets ProtoRequest
 * decode the reply. Both paths share helpers for the app name, the connection type, a version
 * string read by reflection and an installed-package check, and both use the one instance held by
 * InstanceHolder.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GdtBidSource extends BaseBidSource {
    /**
     * These three constants are decoded once, when the class loads. isWechatInstalled uses the
     * first, and getStaticStringField uses the other two as the class and field it reads by
     * reflection.
     */
    private static final String WECHAT_PACKAGE_NAME = StringDecoder.decode("");
    private static final String SDK_VERSION_FIELD_NAME = StringDecoder.decode("");
    private static final String SDK_VERSION_CLASS_NAME = StringDecoder.decode("");

    /**
     * The constructor is private, so InstanceHolder makes the only instance. It passes the
     * application context from SdkCore up to BaseBidSource.
     */
    private GdtBidSource() {
        super(SdkCore.getAppContext());
    }

    /**
     * Returns null on every call, so any caller that uses this name must handle null.
     */
    @Override
    public String getAdSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
        return null;
    }

    /**
     * Delegates to InstanceHolder. The JVM initialises that class only once, so every caller gets
     * the same object.
     */
    public static GdtBidSource getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBidSource instance = InstanceHolder.getInstance();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
        return instance;
    }

    /**
     * Returns once the request is queued. The result arrives later through listener, as exactly
     * one onSuccess or onFail per request. businessIdentifier is only used by the JSON path.
     */
    public void requestBid(String appId, final String positionId, String sdkVersion, String businessIdentifier, final BidCallback<GDTS2SBiddingBean.Resp> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the flag is true, the JSON path is taken. Otherwise the protobuf path is taken,
        // which drops businessIdentifier.
        if (AdConfigHolder2.getInstance().isHighPriority()) {
            sendBidRequest(appId, positionId, sdkVersion, businessIdentifier, listener);
        } else {
            sendBidRequestDirect(appId, positionId, sdkVersion, listener);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
    }

    /**
     * If building, parsing or queueing the JSON body throws, listener.onFail is called at once, on
     * the caller's thread, and no network request is made.
     */
    private void sendBidRequest(String appId, final String positionId, String sdkVersion, String businessIdentifier, final BidCallback<GDTS2SBiddingBean.Resp> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequestBean bidRequestBean = new BidRequestBean();
        // The same channel is set on the request and on its one impression.
        bidRequestBean.channel = AdReporter2.getChannel();
        BidRequestBean.Imp impBean = new BidRequestBean.Imp();
        impBean.channel = AdReporter2.getChannel();
        BidRequestBean.Imp.Size size = new BidRequestBean.Imp.Size();
        // The impression size uses the app screen height and width, not the full screen size.
        size.height = ScreenUtils.getAppScreenHeight();
        size.width = ScreenUtils.getAppScreenWidth();
        impBean.size = size;

        impBean.bidFloorCur = StringDecoder.decode("");
        impBean.tagId = positionId;
        List<BidRequestBean.Imp> impList = new ArrayList<>();
        impList.add(impBean);
        bidRequestBean.imps = impList;
        BidRequestBean.App app = new BidRequestBean.App();
        app.id = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = getAppName(SdkCore.getAppContext());
        bidRequestBean.app = app;
        BidRequestBean.Device device = new BidRequestBean.Device();
        device.ua = DeviceInfo2.getWebUserAgent();
        // Height is the full screen height, but width is the app screen width. The protobuf path
        // uses the same mix, so change both paths together.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.connectionType = getConnectionType();
        // The raw OAID is stored in rawIfa, and its HashEncoder result is stored in ifa. The
        // protobuf path sends the raw OAID as ifa instead.
        device.ifa = HashEncoder.encode(device.rawIfa = DeviceUtils2.getDeviceOaid());
        // The caller's businessIdentifier goes into deviceType. This is a separate field from the
        // decoded devicetype set a few lines below.
        device.deviceType = businessIdentifier;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osv = Build.VERSION.RELEASE;
        device.devicetype = StringDecoder.decode("");
        device.language = StringDecoder.decode("");
        BidRequestBean.Device.Geo geo = new BidRequestBean.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;
        BidRequestBean.Device.Ext ext = new BidRequestBean.Device.Ext();
        // This OAID comes from SdkCore's user info holder, not from DeviceUtils2 as ifa does, so
        // the two values can differ.
        ext.oaid = SdkCore.getUserInfoHolder().getOaid();
        ext.androidId = DeviceInfoHelper.getDeviceIdOrFallback(SdkCore.getAppContext());
        device.ext = ext;
        bidRequestBean.device = device;
        BidRequestBean.SdkInfo sdkInfo = new BidRequestBean.SdkInfo();
        // The sdkVersion argument is sent as the buyer id, not as a version field.
        sdkInfo.buyerId = sdkVersion;
        sdkInfo.wxInstalled = isWechatInstalled();
        sdkInfo.opensdkVer = getStaticStringField();
        // The GDT SDK supplies its own info for this position id, and it is sent unchanged.
        sdkInfo.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId);
        bidRequestBean.sdkInfo = sdkInfo;
        // reqjson is the URL of the POST, passed as the url argument of JsonObjectRequest. It is
        // also logged with both the reply and the error.
        String reqjson = StringDecoder.decode("");
        try {
            // fastjson turns the bean into a string, and org.json parses it back, because
            // JsonObjectRequest needs a JSONObject. A parse failure lands in the catch that calls
            // onFail.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequestBean));
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + reqjson);
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject.toString());
            LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

            // The callbacks below capture reqjson, listener and bidRequestBean. bidRequestBean
            // supplies default bid sizes when the reply parses.
            RequestQueues.getQueue(SdkCore.getAppContext()).add(new JsonObjectRequest(Request.Method.POST, reqjson, jsonObject, response -> {
                long callbackStartMillis = System.currentTimeMillis();
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + reqjson);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));

                try {
                    // Each top-level field is read with optString and a default of "", so a
                    // missing key gives an empty string, not an exception.
                    GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString(StringDecoder.decode(""), ""))
                            .setBidid(response.optString(StringDecoder.decode(""), ""))
                            .setCur(response.optString(StringDecoder.decode(""), ""))
                            .setToken(response.optString(StringDecoder.decode(""), ""))
                            .setNbr(response.optString(StringDecoder.decode(""), ""));
                    // If seatbid is missing or empty, the reply still reaches onSuccess, with no
                    // seat bids.
                    JSONArray seatbidArr = response.optJSONArray(StringDecoder.decode(""));
                    if (seatbidArr != null && seatbidArr.length() > 0) {
                        for (int i = 0; i < seatbidArr.length(); i++) {
                            JSONObject seatbidObj = seatbidArr.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, and so are null
                            // entries. The same rule applies to bid entries below.
                            if (seatbidObj == null) {
                                continue;
                            }
                            GDTS2SBiddingBean.SeatBid.Builder seatbid = GDTS2SBiddingBean.SeatBid.newBuilder()
                                    .setSeat(seatbidObj.optString(StringDecoder.decode(""), ""));
                            JSONArray bidArr = seatbidObj.optJSONArray(StringDecoder.decode(""));
                            if (bidArr != null && bidArr.length() > 0) {
                                for (int j = 0; j < bidArr.length(); j++) {
                                    JSONObject bidObj = bidArr.optJSONObject(j);
                                    if (bidObj == null) {
                                        continue;
                                    }
                                    // The price string goes through Double.parseDouble.
                                    // Non-numeric text throws, and the catch below then fails the
                                    // whole reply through onFail, even if other bids were valid. A
                                    // missing h or w falls back to the request's device size: with
                                    // a device height of 2340, a bid without h gets setH(2340).
                                    seatbid.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                            .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                            .setLurl(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setNurl(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setId(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setImpid(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setCid(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setCrid(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setBundle(bidObj.optString(StringDecoder.decode(""), ""))
                                            .setH(bidObj.optInt(StringDecoder.decode(""), bidRequestBean.device.height))
                                            .setW(bidObj.optInt(StringDecoder.decode(""), bidRequestBean.device.width))
                                            .build());
                                }
                            }
                            // A seat is added even when it has no bids.
                            resp.addSeatbid(seatbid.build());
                        }
                    }
                    // onSuccess runs only after every seat and bid has been built, so a reply
                    // reaches the listener in full or not at all.
                    listener.onSuccess(resp.build());
                } catch (Exception e) {
                    // getMessage can be null here, and onFail receives it as is.
                    listener.onFail(e.getMessage());
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                if (callbackElapsed > 1734664105318L) {
                    System.out.println(callbackElapsed + "");
                }
            }, error -> {
                long callbackStartMillis = System.currentTimeMillis();
                // The decoded default is used only when Volley passes a null error.
                // error.getMessage() can still return null.
                String errorMessage = StringDecoder.decode("");
                if (error != null) {
                    errorMessage = error.getMessage();
                }
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + reqjson);
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + errorMessage);
                LogUtil.printVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                // onFail runs after the logging, once per failed request.
                listener.onFail(errorMessage);
                long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                if (callbackElapsed > 1734664105317L) {
                    System.out.println(callbackElapsed + "");
                }
            }));
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
    }

    /**
     * This path sends the same data as the JSON path, with these differences: ifa is the raw OAID,
     * not a hashed one; there is no channel and no businessIdentifier; and the screen size goes in
     * a video message. ProtoRequest is given Resp.getDefaultInstance() so it can decode the reply
     * itself.
     */
    private void sendBidRequestDirect(String appId, final String positionId, String sdkVersion, final BidCallback<GDTS2SBiddingBean.Resp> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The connection type is read once before the builders are made, and only the device
        // message uses it.
        int connectionType = getConnectionType();
        // Values from platform or helper calls go through ProtoUtils.toProtoString before their
        // setters. Decoded constants, the booleans and getSDKInfo are set directly.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(ProtoUtils.toProtoString(sdkVersion))
                .setWxInstalled(isWechatInstalled())
                .setOpensdkVer(getStaticStringField())
                .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(positionId))
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtoUtils.toProtoString(appId))
                .setBundle(ProtoUtils.toProtoString(AppUtils.getAppPackageName()))
                .setName(ProtoUtils.toProtoString(getAppName(SdkCore.getAppContext())))
                .build();
        // The impression sends the app screen size as a Video message, where the JSON path sends
        // it as a size.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(ProtoUtils.toProtoString(positionId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        // The device message takes its size, make, model and OS values from the same sources as
        // the JSON path, so the two requests describe a device in the same way.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtoUtils.toProtoString(DeviceInfo2.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(ProtoUtils.toProtoString(DeviceUtils2.getDeviceOaid()))
                .setMake(ProtoUtils.toProtoString(Build.MANUFACTURER))
                .setModel(ProtoUtils.toProtoString(Build.MODEL))
                .setOsv(ProtoUtils.toProtoString(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(ProtoUtils.toProtoString(SdkCore.getUserInfoHolder().getOaid()))
                        .setAndroidId(ProtoUtils.toProtoString(DeviceInfoHelper.getDeviceIdOrFallback(SdkCore.getAppContext())))
                        .build())
                .build();
        ((ProtoRequest) ProtoRequest.builder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device)
                        .build())
                .setUrl(DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), StringDecoder.decode(""), StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setSuccessListener(resp -> {
                    // resp has already been decoded by ProtoRequest. It is logged only when
                    // LogUtil is enabled, then passed on unchanged.
                    long callbackStartMillis = System.currentTimeMillis();
                    if (LogUtil.isEnabled()) {
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + resp.toString());
                    }
                    listener.onSuccess(resp);
                    long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                    if (callbackElapsed > 1734664105318L) {
                        System.out.println(callbackElapsed + "");
                    }
                })
                .setErrorListener(e -> {
                    long callbackStartMillis = System.currentTimeMillis();
                    // Only the error message is passed on, and it can be null.
                    listener.onFail(e.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                    if (callbackElapsed > 1734664105318L) {
                        System.out.println(callbackElapsed + "");
                    }
                })
                .build())
                .execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
    }

    /**
     * Tries AppUtils first. If that fails or gives an empty name, it loads the application label
     * through PackageManager. Every exception is ignored, so the result is "" when both attempts
     * fail. context is used only in the second attempt.
     */
    private String getAppName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String string = "";
        try {
            string = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(string)) {
                string = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105317L) {
            System.out.println(l + "");
        }
        return string;
    }

    /**
     * Turns the utility's network type into a number: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any
     * other type stays 0, so on wifi the result is 2, and 5G, no network and unknown all give 0.
     */
    private int getConnectionType() {
        long currentTimeMillis = System.currentTimeMillis();
        int con = 0;
        try {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                con = 1;
            } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
                con = 2;
            } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
                con = 4;
            } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
                con = 5;
            } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
                con = 6;
            }
        } catch (Exception e) {
            // An exception is printed, and the method returns 0 as for an unknown type.
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
        return con;
    }

    /**
     * Reads a static field by reflection, using the two decoded names. The result goes into
     * opensdkVer on both paths.
     */
    public static String getStaticStringField() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(SDK_VERSION_CLASS_NAME);
            Field field = clazz.getDeclaredField(SDK_VERSION_FIELD_NAME);

            // setAccessible lets the read work on a private field. For a static field, the
            // argument passed to get is ignored.
            field.setAccessible(true);
            Object obj = field.get(clazz);
            if (obj != null) {
                // If the field holds a value that is not a String, this cast throws. The catch
                // below then turns that into the "" result.
                String value = (String) obj;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664105317L) {
                    System.out.println(l + "");
                }
                return value;
            }

        } catch (Throwable th) {
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105317L) {
            System.out.println(l + "");
        }
        // "" is returned when the class or field is missing, the value is null, or any Throwable
        // is raised.
        return "";
    }

    /**
     * Delegates to isPackageInstalled with the decoded package constant.
     */
    public static boolean isWechatInstalled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean installed = isPackageInstalled(WECHAT_PACKAGE_NAME);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105316L) {
            System.out.println(l + "");
        }
        return installed;
    }

    /**
     * Returns false for a null or empty name, without asking PackageManager.
     */
    public static boolean isPackageInstalled(String pkgName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(pkgName)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664105316L) {
                System.out.println(l + "");
            }
            return false;
        }
        PackageInfo info;
        try {
            // getPackageInfo throws for a package that is not found. The catch turns that, and any
            // other Throwable, into false.
            info = SdkCore.getAppContext().getPackageManager().getPackageInfo(pkgName, 256);
        } catch (Throwable th) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664105317L) {
                System.out.println(l + "");
            }
            return false;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664105317L) {
            System.out.println(l + "");
        }
        // Returns true only when PackageManager gave back a PackageInfo.
        return info != null;
    }

    /**
     * Holds the only GdtBidSource. The JVM creates it when this class is first initialised, which
     * happens on the first getInstance call, not when GdtBidSource loads.
     */
    public static class InstanceHolder {
        private static final GdtBidSource INSTANCE = new GdtBidSource();

        private InstanceHolder() {
        }

        public static GdtBidSource getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            GdtBidSource instance = INSTANCE;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664105314L) {
                System.out.println(l + "");
            }
            return instance;
        }
    }
}
