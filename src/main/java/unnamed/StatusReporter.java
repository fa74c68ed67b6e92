package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;


public class StatusReporter extends AdSourceBase2 {

    private final String path = StringDecoder.decode("");

    public StatusReporter(Context context) {
        super(context);
    }

    public void postEvent(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        String u = decrypt(StringDecoder.decode(""));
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
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String u =   StringDecoder.decode("");
        long ms = System.currentTimeMillis() - startTime;
        if (ms > 1734664109019L){
            System.out.println(ms + "");
        }return u;
    }


    public void postStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        String u = decrypt(StringDecoder.decode(""));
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
