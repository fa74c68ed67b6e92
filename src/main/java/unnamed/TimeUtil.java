/*
 * Keeps an offset between server and device time, which is 0 until syncTime runs, so currentTime
 * matches the device clock until then.
 */
package unnamed;

import java.util.Calendar;

/**
 * 时间的小工具
 */
public class TimeUtil {

    /** 服务端时间与本机时间之差（毫秒） */
    private static long serverOffset;

    /** 当前时间，按服务端给出的时间校准 */
    public static long currentTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    /** 以服务端的当前时间校准 */
    public static void syncTime(long serverTime) {
        // A zero or negative server time is ignored, and the last offset stays.
        if (serverTime > 0) {
            // E.g. server 1,000,500 with device 1,000,000 stores 500, and currentTime then adds
            // 500.
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // Compares year and day of year in the device's default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
