/*
 * Receives the sync outcome of a login. It stores the flag on the shared ApiResult, then hands the
 * flag and this callback to a ResultPostTask on the background worker, so the follow-up work runs
 * off the caller's thread.
 */
package unnamed;

public class LoginResultCallback implements StateCallbacks.BoolCallback {
    public final LoginManager manager;
    public final ApiResult result;

    public LoginResultCallback(LoginManager manager, ApiResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onResult(boolean synced) {
        long startTime = System.currentTimeMillis();
        result.synced = synced;
        BackgroundExecutor2.runOnWorker(new ResultPostTask(this, synced));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109281L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }
}
