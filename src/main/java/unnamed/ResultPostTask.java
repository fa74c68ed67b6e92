/*
 * Defers LoginManager.handleResultWithFlag, passing the parent callback's manager and result along
 * with the boolean this task was built with. Elapsed time is printed only above a fixed threshold.
 */
package unnamed;

public class ResultPostTask implements Runnable {
    public final LoginResultCallback parent;
    public final boolean flag;

    public ResultPostTask(LoginResultCallback parent, boolean flag) {
        this.parent = parent;
        this.flag = flag;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        LoginManager.handleResultWithFlag(parent.manager, parent.result, flag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109281L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }
}
