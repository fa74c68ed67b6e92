/*
 * Days left in the current year, read from a fresh Calendar on each call.
 */
package unnamed

import java.util.Calendar

/** Year progress shown by the super widgets' previews: days left in this year and days in the year. */
class WeatherHelper {

    fun currentValue(): Int {
        val calendar = Calendar.getInstance()
        // For example, day 1 of a 365-day year gives 364, and the year's last day gives 0.
        return maxValue() - calendar.get(Calendar.DAY_OF_YEAR)
    }

    fun maxValue(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)
}
