/*
 * Chooses the background image and the texts of a student calendar widget from today's weekday,
 * and recolours the widget's text views. Monday to Friday each get their own slot, while Saturday
 * and Sunday share one. Both setBackgroundImage and setTexts read the calendar on each call, so
 * results follow the device's current date. updateTextColor works only on views gathered by
 * collectTextViews, so collectTextViews must run first on the inflated view; until then
 * recolouring does nothing.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.Calendar
import unnamed.ConfigEntity
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

/**
 * 学生日历视图逻辑
 */
class CalendarStudentViewLogic {
    
    /**
     * Filled only by collectTextViews and read by updateTextColor; it holds views from the last
     * collected view tree.
     */
    private val textViews = mutableListOf<TextView>()
    
    // Indexed by weekday starting with Monday; the last entry is used on weekends
    private val weekTitles = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Six rows of four entries, with one row per weekday slot from setTexts (0 to 5). Each column
     * feeds tvText1 to tvText4 in the 42 layout.
     */
    private val texts = listOf(
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    )

    /**
     * Same six-by-four shape as texts; column n feeds tvPinyin(n+1), so the two tables must stay
     * aligned row for row.
     */
    private val pinyins = listOf(
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    )

    /**
     * Each collected view gets textColor through the helper; the fallback lambda, if the helper
     * calls it, applies defaultColor.color instead.
     */
    fun updateTextColor(view: View, textColor: ColorBean, defaultColor: ColorBean) {
        textViews.forEach {
            TextColorHelper.applyColorOrCallback(it, textColor) {
                it.setTextColor(defaultColor.color)
            }
        }
    }
    
    fun setBackgroundImage(context: Context, view: View, config: StudentCalendarConfig, entity: ConfigEntity) {
        val currentDate = Calendar.getInstance()
        // Unlike setTexts, this is one-based because the number is appended to a resource name.
        // Wednesday gives 3, and both weekend days give 6.
        val dayOfWeek = when (currentDate.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 6
        }
        
        // The prefix is picked by gender flag and widget code. Any case outside boy-42, boy-22 and
        // non-boy-42 falls to the last prefix, including non-boy 22 and other codes.
        val fileName = if (config.isBoy() && entity.code == WidgetType.Calender_Student_42.code) {
            StringDecoder.decode("") + dayOfWeek
        } else if (config.isBoy() && entity.code == WidgetType.Calender_Student_22.code) {
            StringDecoder.decode("") + dayOfWeek
        } else if (entity.code == WidgetType.Calender_Student_42.code) {
            StringDecoder.decode("") + dayOfWeek
        } else {
            StringDecoder.decode("") + dayOfWeek
        }
        
        // Android's getIdentifier returns 0 when no resource of that name and type exists in the
        // package.
        val file = context.resources.getIdentifier(fileName, StringDecoder.decode(""), context.packageName)
        // The safe call skips layouts that have no ivViewBg.
        view.findViewById<ImageView?>(R.id.ivViewBg)?.setImageResource(file)
    }
    
    fun setTexts(view: View, entity: ConfigEntity) {
        val currentDate = Calendar.getInstance()
        // Zero-based so it can index weekTitles, texts and pinyins directly. Saturday and Sunday
        // both map to 5, the last entry of each table.
        val dayOfWeek = when (currentDate.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            else -> 5
        }
        
        // The 22 widget shows only a title, and the 42 widget fills four text and pinyin pairs.
        // Any other code leaves the texts as they are.
        if (entity.code == WidgetType.Calender_Student_22.code) {
            val text = weekTitles[dayOfWeek]
            view.findViewById<TextView?>(com.wallpaper.sxbz.R.id.tvTitle)?.text = text
        } else if (entity.code == WidgetType.Calender_Student_42.code) {
            view.findViewById<TextView?>(R.id.tvText1)?.text = texts[dayOfWeek][0]
            view.findViewById<TextView?>(R.id.tvText2)?.text = texts[dayOfWeek][1]
            view.findViewById<TextView?>(R.id.tvText3)?.text = texts[dayOfWeek][2]
            view.findViewById<TextView?>(R.id.tvText4)?.text = texts[dayOfWeek][3]
            view.findViewById<TextView?>(R.id.tvPinyin1)?.text = pinyins[dayOfWeek][0]
            view.findViewById<TextView?>(R.id.tvPinyin2)?.text = pinyins[dayOfWeek][1]
            view.findViewById<TextView?>(R.id.tvPinyin3)?.text = pinyins[dayOfWeek][2]
            view.findViewById<TextView?>(R.id.tvPinyin4)?.text = pinyins[dayOfWeek][3]
        }
    }
    
    fun collectTextViews(view: View) {
        // Clearing first makes repeated calls replace the list rather than append duplicates.
        textViews.clear()
        WidgetHelper.collectTextViews(view, textViews)
    }
}
