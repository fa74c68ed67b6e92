package unnamed;

import android.content.Context;

import org.json.JSONObject;

import unnamed.ApiResponse.ErrorListener2;
import unnamed.ApiResponse.SuccessListener;

public class StatusReporter extends AdSourceBase2 {

    private final String path = StringDecoder.decode("");

    public StatusReporter(Context context) {
        super(context);
    }

    public void postEvent(SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
        long startTime = System.currentTimeMillis();

        String u = url(StringDecoder.decode(""));
        newRequest().url(u)
                .success(listener)
                .error(errorListener)
                .retryCount(0)
                .build()
                .send();

        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109019L){
            System.out.println(ms + "");
        }
    }

    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String u =   StringDecoder.decode("");
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109019L){
            System.out.println(ms + "");
        }return u;
    }


    public void postStatus(SuccessListener<JSONObject> listener, ErrorListener2 errorListener) {
        long startTime = System.currentTimeMillis();

        String u = url(StringDecoder.decode(""));
        newRequest().url(u)
                .success(listener)
                .error(errorListener)
                .retryCount(1)
                .build()
                .send();

        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109019L){
            System.out.println(ms + "");
        }
    }
}
