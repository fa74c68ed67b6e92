/*
 * Converts Gregorian dates to a lunar year, month and day through ICU's ChineseCalendar, and
 * renders lunar months and days as Chinese text. getLunarDate subtracts 2637 from the extended
 * year and daysInLunarMonth adds it back, so a year from one can be passed to the other.
 */
package unnamed

import android.icu.util.ChineseCalendar
import java.util.Calendar
import java.util.GregorianCalendar

/** 日期格式化与农历换算（农历由 ICU 的 ChineseCalendar 计算）。 */
object DateFormatter {

    private val lunarMonths = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val digits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    private val tens = arrayOf("初", "十", "廿", "三")

    /** 公历年月日 → [农历年, 农历月, 农历日, 是否闰月(1/0)] */
    fun getLunarDate(year: Int, month: Int, day: Int): IntArray {
        val chinese = ChineseCalendar()
        // The month argument is 1-based while GregorianCalendar wants 0-based, hence month - 1.
        // The lunar month is turned back to 1-based in the result.
        chinese.timeInMillis = GregorianCalendar(year, month - 1, day).timeInMillis
        return intArrayOf(
            chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
            chinese.get(Calendar.MONTH) + 1,
            chinese.get(Calendar.DAY_OF_MONTH),
            chinese.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }

    /**
     * Out-of-range months are clamped, so 13 reads as 腊月 and 0 as 正月.
     */
    fun formatLunarMonth(month: Int, leap: Boolean): String =
        (if (leap) "闰" else "") + lunarMonths[(month - 1).coerceIn(0, 11)] + "月"

    /**
     * The tens digit picks the prefix and the rest picks the unit: 1 gives 初一, 15 gives 十五, 21
     * gives 廿一. 10 and 20 are special-cased because the formula would give 十十 and 廿十. Day 0, or 40
     * and above, throws ArrayIndexOutOfBoundsException.
     */
    fun formatLunarDay(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> tens[day / 10] + digits[(day - 1) % 10]
    }

    /** 农历某年某月的天数 */
    fun daysInLunarMonth(year: Int, month: Int): Int {
        val chinese = ChineseCalendar()
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + 2637)
        chinese.set(Calendar.MONTH, month - 1)
        // The leap flag is cleared, so the count is for the ordinary month of that number, which
        // is 29 or 30.
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0)
        chinese.set(Calendar.DAY_OF_MONTH, 1)
        return chinese.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 两位数字，如 5 → 05 */
    fun formatNumber(value: Int): String = String.format("%02d", value)
}
