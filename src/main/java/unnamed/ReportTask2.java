/*
 * Wraps a flush of the stored statistics events in a Runnable to run later.
 */
package unnamed;

/** 上报任务：把暂存的统计事件整批发出 */
public class ReportTask2 {

    public Runnable build() {
        return () -> StatsStore.getInstance(SdkCore.getAppContext()).flush();
    }
}
