/*
 * Specializes BaseDataHost by supplying its endpoint, which getEndpoint obtains by running decrypt
 * on the decoded TAG each time it is called. flush and syncPayload add nothing to the base-class
 * behaviour.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class FileLogSink extends BaseDataHost {
    /**
     * Used only as the input to decrypt, which turns it into the endpoint.
     */
    private static final String TAG = StringDecoder.decode("");
    
    public FileLogSink(Context context) {
        super(context);
    }
    
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        super.flush();
        long duration11 = System.currentTimeMillis() - startTime;
        if (duration11 > 1734664106473L) {
            System.out.println(duration11 + "");
        }
    }
    
    @Override
    public String getEndpoint() {
        long startTime = System.currentTimeMillis();
        String endpoint = decrypt(TAG);
        long duration14 = System.currentTimeMillis() - startTime;
        if (duration14 > 1734664106473L) {
            System.out.println(duration14 + "");
        }
        return endpoint;
    }
    
    @Override
    public void syncPayload(JSONObject json) {
        long startTime = System.currentTimeMillis();
        super.syncPayload(json);
        long duration8 = System.currentTimeMillis() - startTime;
        if (duration8 > 1734664106473L) {
            System.out.println(duration8 + "");
        }
    }
}
