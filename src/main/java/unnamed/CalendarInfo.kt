/*
 * Holds the current local date and time as public fields that stay stale until refresh runs. Each
 * refresh reads one Calendar, so every field describes the same instant.
 */
package unnamed

import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import java.util.Calendar
import java.util.Date

/** 小组件显示用的当前日期时间（refresh() 后读取）。 */
object CalendarInfo {
    var year = ""
    var month = ""
    var day = ""
    var hour = ""
    var minute = ""
    var second = ""
    var week = ""
    var dayOfWeek = Calendar.SUNDAY
    var dayText = ""
    var lunarDate = ""
    var daysLeft = 0
    var weeksLeft = 0

    fun refresh() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH counts from 0, hence the +1, and formatNumber pads, so March gives 03.
        month = DateFormatter.formatNumber(calendar.get(Calendar.MONTH) + 1)
        day = DateFormatter.formatNumber(calendar.get(Calendar.DAY_OF_MONTH))
        hour = DateFormatter.formatNumber(calendar.get(Calendar.HOUR_OF_DAY))
        minute = DateFormatter.formatNumber(calendar.get(Calendar.MINUTE))
        second = DateFormatter.formatNumber(calendar.get(Calendar.SECOND))
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        week = TimeUtils.getChineseWeek(Date(calendar.timeInMillis))
        // The day is unpadded here, so the 5th is 5, while in day it is 05.
        dayText = calendar.get(Calendar.DAY_OF_MONTH).toString()
        lunarDate = MyAppWidgetHelper.getLunarDate()
        // This counts the days left after today: 0 on the year's last day, and 364 on 1 January of
        // a 365-day year. weeksLeft rounds down, so 364 gives 52.
        daysLeft = calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)
        weeksLeft = daysLeft / 7
    }
}
