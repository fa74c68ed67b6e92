/*
 * Gives today's date as yyyyMMdd in the default time zone, and Locale.US keeps its digits ASCII.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 今天的日期
 */
public class DateStore {

    public String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
