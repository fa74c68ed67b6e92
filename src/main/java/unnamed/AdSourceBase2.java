/*
 * Client base for the ad module's server: subclasses give the base URL. decrypt joins that URL
 * with an API path and a timestamp from DeviceInfoHelper into a request URL. newRequest starts a
 * JSON request on the stored context.
 */
package unnamed;

import android.content.Context;

/**
 * 广告模块访问服务端的客户端：由服务端地址与接口路径得出请求地址
 */
public abstract class AdSourceBase2 {
    protected final Context context;

    public AdSourceBase2(Context context) {
        this.context = context;
    }

    /** A JSON request to the server. */
    public BaseRequest.BaseBuilder<JsonApi, org.json.JSONObject> newRequest() {
        return JsonApi.newBuilder(context);
    }

    /** 服务端地址 */
    public abstract String getBaseUrl();

    /** 接口路径对应的请求地址 */
    public String decrypt(String path) {
        return DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), getBaseUrl(), path);
    }

    /**
     * Gives exactly the same URL as decrypt.
     */
    public String encrypt(String path) {
        return decrypt(path);
    }
}
