package unnamed;

import com.android.volley.Response;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class ReportSender extends AdSourceBase2 {

    private final static String PATH_EVENT = StringDecoder.decode("");

    private final static String PATH_EVENT_NO_BODY = StringDecoder.decode("");

    private final static String PATH_STATUS_NO_BODY = StringDecoder.decode("");

    private final static String PATH_ENTRIES = StringDecoder.decode("");


    public ReportSender(Context context) {
        super(context);
    }

    /**
     * 发送事件信息
     *
     * @param listener  响应回调
     * @param errorListener 错误回调
     */
    public void postEvent(String id, String d, String type, String url,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(""), id);
            postData.put(StringDecoder.decode(""), d);
            postData.put(StringDecoder.decode(""), type);
            postData.put(StringDecoder.decode(""), url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newRequest().url(decrypt(PATH_EVENT))
                .body(postData)
                .success(listener)
                .error(errorListener)
                .retryCount(1)
                .build()
                .send();

        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }
    }

    public void postEventNoBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        newRequest().url(decrypt(PATH_EVENT_NO_BODY))
                .body(null)
                .success(listener)
                .error(errorListener)
                .retryCount(1)
                .build()
                .send();

        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }
    }


    public void postEntries(Map<String, String> entries, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            JSONObject postData = new JSONObject();
            try {
                postData.put(StringDecoder.decode(""), entry.getKey());
                postData.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(postData);
        }

        newRequest()
                .url(decrypt(PATH_ENTRIES))
                .arrayBody(jsonArray)
                .success(listener)
                .error(errorListener)
                .retryCount(1)
                .build()
                .send();



        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }
    }


    @Override
    public String decrypt(String path) {
        long startTime = System.currentTimeMillis();
        String u =   DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getStatusSecond(), getBaseUrl(), path);
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }return u;
    }


    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String u =   StringDecoder.decode("");
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }return u;
    }

    public void postStatusNoBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        newRequest().url(decrypt(PATH_STATUS_NO_BODY))
                .body(null)
                .success(listener)
                .error(errorListener)
                .retryCount(1)
                .build()
                .send();



        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }
    }

}
