/*
 * Holds the application's fixed identifiers, version and build values, and integration keys as
 * public static final fields. The final class has no methods and serves only as a constant holder.
 */
package unnamed;

/**
 * Every field is a static final String, int or boolean set from a literal, so each is a
 * compile-time constant that the compiler copies into the classes that read it; a changed value
 * takes effect only where those classes are recompiled.
 */
public final class AppConstants {
    public static final String adSlotId = "YOUR_AD_SLOT_ID";
    public static final String appFlavor = "shuixingwallpaper";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String apiSecret = "";
    public static final String altKey = "";
    public static final String statsId = "YOUR_STATS_ID";
    public static final String packageName = "com.wallpaper.sxbz";
    public static final String channel = "";
    public static final String platformTag = "";
    public static final String deviceTag = "";
    public static final String channelId = "";
    public static final String versionName = "2.0.4";
    public static final int okStatusCode = 204;
    public static final boolean debugEnabled = false;
    public static final String signature = "YOUR_APP_SECRET";
    public static final String proxyHost = "";
    public static final String fallbackUrl = "";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String region = "";
    public static final String sourceTag = "";
    public static final String productId = "YOUR_PRODUCT_ID";
    /**
     * The build code is kept as a String, so any numeric comparison against it needs parsing
     * first.
     */
    public static final String buildCode = "46";
    public static final String buildType = "release";

    public static final String extraParam = "";
}
