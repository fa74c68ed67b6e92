/*
 * A single shared instance whose refresh stores the current TimeUtil time as the round's start.
 */
package unnamed;

/**
 * 定时上报的一轮：每轮开始时记下时间
 */
public class ReportSession {
    private static final ReportSession instance = new ReportSession();
    private long startTime;

    public static ReportSession getInstance() {
        return instance;
    }

    public void refresh() {
        startTime = TimeUtil.currentTime();
    }
}
