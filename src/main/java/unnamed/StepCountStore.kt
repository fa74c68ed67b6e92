/*
 * Keeps a single step-count record in SharedPreferences and reads it back only for the current
 * day. saveCount overwrites that one value with the date, a separator and the count. getTodayCount
 * splits the value, checks the date against today using the decoded pattern, and parses the count.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

object StepCountStore {

    private val SP_NAME = StringDecoder.decode("")

    private val KEY_DATE_COUNT = StringDecoder.decode("")

    private val SEPARATOR = StringDecoder.decode("")

    // 记录格式：日期 + 分隔符 + 步数
    @JvmStatic
    fun saveCount(date: String, count: Int) {

        val sb = StringBuilder().apply {
            append(date).append(SEPARATOR)
            append(count)
        }

        SPUtils.getInstance(SP_NAME).put(KEY_DATE_COUNT, sb.toString())
    }

    @JvmStatic
    fun getTodayCount(): Int {
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        // A missing record counts as zero steps.
        val valueString = SPUtils.getInstance(SP_NAME).getString(KEY_DATE_COUNT) ?: return 0
        val datas = valueString.split(SEPARATOR)
        // A value without the separator splits into fewer than two parts and is treated as no
        // record.
        if (datas.size < 2) return 0
        val date = datas[0]
        val count = datas[1]
        // A stale date and an unparsable count both give 0.
        if (TimeUtils.isToday(date, dateFormat)) return ShowCountParser.parseCount(count) ?: 0
        return 0
    }

}
