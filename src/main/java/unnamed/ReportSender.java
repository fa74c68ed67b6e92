package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse.ErrorListener2;
import unnamed.ApiResponse.SuccessListener;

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
                          SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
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

        newRequest().url(encodeParam(PATH_EVENT))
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

    public void postEventNoBody(SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
        long startTime = System.currentTimeMillis();

        newRequest().url(encodeParam(PATH_EVENT_NO_BODY))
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


    public void postEntries(Map<String, String> entries, SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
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
                .url(encodeParam(PATH_ENTRIES))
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
    public String encodeParam(String path) {
        long startTime = System.currentTimeMillis();
        String u =   DeviceInfoHelper.concatWithTimestamp(DeviceInfoHelper.getAppKey(), getAppKey(), path);
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }return u;
    }


    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String u =   StringDecoder.decode("");
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109356L){
            System.out.println(ms + "");
        }return u;
    }

    public void postStatusNoBody(SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
        long startTime = System.currentTimeMillis();

        newRequest().url(encodeParam(PATH_STATUS_NO_BODY))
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
