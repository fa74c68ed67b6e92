/*
 * Worker-side half of ParseCallback: it calls LoginManager.refreshConfig with the owning handler's
 * manager, the shared AdInfo3 and the synced flag, and prints elapsed time only above a fixed
 * threshold.
 */
package unnamed;

public class ParseCallbackTask implements Runnable {
    public final ParseCallback parent;
    public final boolean flag;

    public ParseCallbackTask(ParseCallback parent, boolean flag) {
        this.parent = parent;
        this.flag = flag;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        LoginManager.refreshConfig(parent.parent.manager, parent.info, flag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109282L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }
}
