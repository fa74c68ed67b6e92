package unnamed;

import android.content.Context;

/**
 * HTTP 请求发送器接口
 */
public interface HttpRequestSender {
    /**
     * 发送请求
     *
     * @param context  应用上下文
     * @param url      请求 URL
     * @param jsonBody 请求体
     * @param callback 响应回调
     */
    void send(Context context, String url, String jsonBody, ResponseCallback callback);
}
