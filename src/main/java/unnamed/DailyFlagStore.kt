/*
 * Keeps three once-per-day flags in SPUtils preferences. Marking a flag stores today's date with a
 * true flag as JSON under that flag's key, and checking it reads the JSON back and compares the
 * dates. A flag set yesterday therefore reads as unset today, with no explicit reset needed.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyFlagStore {

    @JvmField
    val firstFlagKey = StringDecoder.decode("")
    @JvmField
    val secondFlagKey = StringDecoder.decode("")
    @JvmField
    val thirdFlagKey = StringDecoder.decode("")

    // 第三个标志，按天重置
    fun markThirdFlag() {
        saveTodayFlag(thirdFlagKey)
    }

    fun isThirdFlagSet(): Boolean {
        return isFlagSetToday(SPUtils.getInstance().getString(thirdFlagKey))
    }

    // 第二个标志，按天重置
    fun markSecondFlag() {
        saveTodayFlag(secondFlagKey)
    }

    fun isSecondFlagSet(): Boolean {
        return isFlagSetToday(SPUtils.getInstance().getString(secondFlagKey))
    }

    // 第一个标志，按天重置
    fun markFirstFlag() {
        saveTodayFlag(firstFlagKey)
    }

    fun isFirstFlagSet(): Boolean {
        val result = isFlagSetToday(SPUtils.getInstance().getString(firstFlagKey))
        Tag.log(StringDecoder.decode("") + result)
        return result
    }

    /**
     * The date is formatted in the device's default time zone on each call, so "today" follows the
     * local calendar; any earlier entry under the same key is overwritten.
     */
    private fun saveTodayFlag(key: String) {
        val todayDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        val daily = DailyFlagRecord(todayDate, true)
        val json = GsonUtils.toJson(daily)
        SPUtils.getInstance().put(key, json)
    }

    private fun isFlagSetToday(json: String): Boolean {
        // A key that was never marked reads as an empty string, so the check returns false before
        // any JSON parsing.
        if (TextUtils.isEmpty(json)) return false
        val daily = GsonUtils.fromJson(json, DailyFlagRecord::class.java)
        val todayDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        Tag.log(StringDecoder.decode("") + daily + StringDecoder.decode("") + todayDate)
        return if (daily.date == todayDate) daily.flag else false
    }
}
