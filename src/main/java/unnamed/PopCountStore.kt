/*
 * Keeps, for each preferences key, a JSON PopCountRecord that pairs a count with the formatted
 * current date. updateDailyCount has to run to record each pop. getDailyCount only reads, and
 * returns the stored count only when its date string equals the current formatted date.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 弹出次数管理类
 */
object PopCountStore {

    @JvmField
    val label: String = StringDecoder.decode("")

    data class PopCountRecord(
        var date: String = "",
        var popCount: Int = 0
    )

    /**
     * The count starts at 1 when the key is empty, fails to parse into a record, or holds a
     * different date. Otherwise it goes up by 1. The record is then written back as JSON.
     */
    fun updateDailyCount(key: String) {
        val recordStr: String = SPUtils.getInstance().getString(key)
        val currentDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        var record: PopCountRecord? = if (TextUtils.isEmpty(recordStr)) {
            PopCountRecord(currentDate, 1)
        } else {
            GsonUtils.fromJson(recordStr, PopCountRecord::class.java)?.apply {
                Tag.log(StringDecoder.decode("") + this + StringDecoder.decode("") + currentDate)
                if (date == currentDate) {
                    popCount++
                } else {
                    date = currentDate
                    popCount = 1
                }
            }
        }

        // fromJson can yield null, for example for JSON null, so this falls back to a new record
        // with a count of 1.
        if (record == null) {
            record = PopCountRecord(currentDate, 1)
        }

        SPUtils.getInstance().put(key, GsonUtils.toJson(record))
    }

    fun getDailyCount(key: String): Int {
        val jsonString: String = SPUtils.getInstance().getString(key)
        if (TextUtils.isEmpty(jsonString)) {
            return 0
        }

        val record = GsonUtils.fromJson(jsonString, PopCountRecord::class.java)
        val currentDate = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())

        Tag.log(StringDecoder.decode("") + record + StringDecoder.decode("") + currentDate)

        // A record from an earlier date reads as 0 but stays stored unchanged. Only
        // updateDailyCount resets it.
        return if (record.date == currentDate) {
            record.popCount
        } else {
            0
        }
    }
}
