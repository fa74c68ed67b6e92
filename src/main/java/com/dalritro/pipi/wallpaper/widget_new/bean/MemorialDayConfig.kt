/*
 * Holds the settings of a memorial-day widget: its text, a memorial setting, background, text
 * colour and alpha, of which the last three can be changed after creation. createForCode builds a
 * preset for each widget code. The two rabbit presets call getSaturdayMillis when they are built,
 * so their date follows the week in which the config is created.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import unnamed.StringDecoder

@Keep
class MemorialDayConfig(val text: EditConfig.CustomText = EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10),
                        val memorialSetting: EditConfig.MemorialDaySetting = EditConfig.MemorialDaySetting(0, 1684565598000L),
                        var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
                        var textColor: ColorBean = ColorBean(Color.BLACK),
                        var alpha: Int = 100) {
    companion object {
        /**
         * Codes not listed here fall through to the all-default constructor. The love presets
         * change only the background, and the birthday preset also sets the text. All of them keep
         * the default setting, text colour and alpha.
         */
        fun createForCode(code: String): MemorialDayConfig {
            return when (code) {
                // Both rabbit sizes pass 3 and this week's Saturday instead of the default
                // setting; only the background image differs between the two sizes.
                WidgetType.Memorial_Cute_Rabbit_22.code -> MemorialDayConfig(EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10), EditConfig.MemorialDaySetting(3, getSaturdayMillis()), BackgroundColorChoose.ofResId(R.mipmap.img_widget_memorial_day_cuterabbit_22_1))
                WidgetType.Memorial_Cute_Rabbit_42.code -> MemorialDayConfig(EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10), EditConfig.MemorialDaySetting(3, getSaturdayMillis()), BackgroundColorChoose.ofResId(R.mipmap.img_widget_memorial_day_cuterabbit_42_1))
                WidgetType.Memorial_Love_22.code -> MemorialDayConfig(backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_memorial_love_22_1))
                WidgetType.Memorial_Love_42.code -> MemorialDayConfig(backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_memorial_love_42_1))
                WidgetType.Memorial_Birthday_42.code -> MemorialDayConfig(text = EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10), backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.img_widget_memorial_birthday_42_1))
                else -> MemorialDayConfig()
            }
        }

        // Saturday of the current week (Sunday counts as the end of the previous week)
        private fun getSaturdayMillis(): Long {
            val calendar = Calendar.getInstance()
            val weekday = calendar.get(Calendar.DAY_OF_WEEK)
            // Calendar.SUNDAY is 1, so a Sunday steps back one day to the Saturday just passed. A
            // lenient Calendar rolls day 0 into the last day of the previous month.
            if (weekday == 1) {
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                calendar.set(Calendar.DAY_OF_MONTH, day - 1)
            } else {
                // Other days jump to Monday (2) of the current week and add five. For example,
                // Wednesday the 10th becomes Monday the 8th and then Saturday the 13th, and a sum
                // past the month's end rolls into the next month.
                calendar.set(Calendar.DAY_OF_WEEK, 2)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                calendar.set(Calendar.DAY_OF_MONTH, day + 5)
            }
            // The time of day is left as it was at the call, so the result is not at midnight.
            return calendar.timeInMillis
        }

    }
}
