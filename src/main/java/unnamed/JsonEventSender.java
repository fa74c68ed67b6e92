/*
 * Records events locally and sends simple acknowledgement requests. postAsync hands an event to
 * BackgroundExecutor, whose task calls send through sendAndLog. send does no network work; it
 * stores the event name and data in the StatsStore instance for the inherited context. sendAck
 * issues a request with method code 0 and no body to the given URL, logging only on success.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class JsonEventSender extends AdSourceBase2 {

    public JsonEventSender(Context context) {
        super(context);
    }

    private void sendAndLog(String event, JSONObject data) {
        long start = System.currentTimeMillis();

        // Runs on the background task when reached from postAsync.
        send(event, data);

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664106467L) {
            System.out.println((elapsed) + "");
        }
    }

    public void postAsync(String event, JSONObject data) {
        long start = System.currentTimeMillis();

        // Returns without waiting for the event to be stored.
        BackgroundExecutor.execute(() -> sendAndLog(event, data));

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664106467L) {
            System.out.println((elapsed) + "");
        }
    }

    public void send(String event, JSONObject data) {
        long start = System.currentTimeMillis();

        // getInstance is looked up on every send, using the context inherited from AdSourceBase2.
        StatsStore.getInstance(context).store(event, data);

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664106467L) {
            System.out.println((elapsed) + "");
        }
    }

    public void sendAck(String url) {
        long start = System.currentTimeMillis();
        // No onError listener is set, so a failed acknowledgement is not reported by this method.
        newRequest().url(url)
                .method(0)
                .body(null)
                .onSuccess(data -> {
                	long callbackStart = System.currentTimeMillis();
                    // The response data is ignored; only a fixed message is logged.
                    LogUtil.printInfo(null, StringDecoder.decode(""));
					long callbackElapsed = System.currentTimeMillis() - callbackStart;
					if (callbackElapsed > 1734664106467L) {
						System.out.println((callbackElapsed) + "");
					}
                })
                .build()
                .submit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106467L) {
            System.out.println((elapsed) + "");
        }
    }

    @Override
    public String getBaseUrl() {

        long start = System.currentTimeMillis();

        String result = StringDecoder.decode("");

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1734664106467L) {
            System.out.println((elapsed) + "");
        }

        return result;
    }

}
