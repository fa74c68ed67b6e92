/*
 * Bridges a loader's boolean result back into the config flow. It stores the value as info.synced,
 * then schedules a ParseCallbackTask through BackgroundExecutor2.runOnWorker so that
 * LoginManager.refreshConfig runs with that same flag.
 */
package unnamed;

public class ParseCallback implements StateCallbacks.BoolCallback {

    public final ResponseHandler parent;
    public final AdInfo3 info;

    public ParseCallback(ResponseHandler parent, AdInfo3 info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onResult(boolean synced) {
        long startTime = System.currentTimeMillis();
        info.synced = synced;
        BackgroundExecutor2.runOnWorker(new ParseCallbackTask(this, synced));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109282L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }
}
