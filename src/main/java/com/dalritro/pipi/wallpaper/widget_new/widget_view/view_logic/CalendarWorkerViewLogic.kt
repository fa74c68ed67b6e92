/*
 * Sets up the work-calendar widget's views from today's day of the week and a configured color.
 * Text coloring is two steps: collectTextViews fills a shared list, and updateTextColor then
 * colors that list for the two Calendar_Worker layouts. updateDayLabels switches between the
 * workday and weekend containers, fills the Monday-to-Friday dates and shows the days left until
 * Friday. updateBackgroundAndLayout picks a background for each day and moves the title with
 * ConstraintSet margins. Many resource ids are looked up at runtime from a decoded name prefix
 * plus a number, and getIdentifier returns 0 when no resource matches.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.Calendar
import unnamed.ConfigEntity
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

/**
 * 类功能描述:工作日历小组件的视图逻辑
 */
class CalendarWorkerViewLogic {

    /**
     * Shared by collectTextViews and updateTextColor; it holds whatever the last collectTextViews
     * call found, so call that first for each new view tree.
     */
    private val textViews = mutableListOf<TextView>() // 统一存储所有 TextView

    /**
     * Indexed with dayIndex - 1 in updateBackgroundAndLayout, where dayIndex runs 1 to 6, so it
     * needs exactly six entries; index 5 is the weekend label.
     */
    private val weekLabels = listOf(
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    ) // 对应周一到周五及周末

    fun collectTextViews(view: View) {
        // Clearing first keeps repeated calls from adding the same views twice.
        textViews.clear()
        WidgetHelper.collectTextViews(view, textViews)
    }

    fun updateTextColor(view: View, lp: ConfigEntity, colorFirst: ColorBean, textColor: ColorBean) {
        val type = lp.code
        // Any other type code falls through both branches and leaves colors unchanged.
        if (type == WidgetType.Calendar_Worker_22.code) {
            for (i in textViews) {
                TextColorHelper.applyColorOrCallback(
                    i,
                    colorFirst,
                    disableCallBack = { i.setTextColor(textColor.color) }
                )
            }
        } else if (type == WidgetType.Calendar_Worker_42.code) {
            val context = view.context
            // Builds the ids of the five weekday labels, suffixes 1 to 5, from a decoded name and
            // resource type; a missing resource yields 0.
            val weekdayIds = (1..5).map {
                context.resources.getIdentifier(
                    "${StringDecoder.decode("")}$it",
                    StringDecoder.decode(""),
                    context.packageName
                )
            }

            // The weekday labels are left out here so they can take the adjusted color below
            // instead of colorFirst.
            val newTextViews: MutableList<TextView> = textViews.filter { it.id !in weekdayIds }.toMutableList()
            for (i in newTextViews) {
                TextColorHelper.applyColorOrCallback(
                    i,
                    colorFirst,
                    disableCallBack = { i.setTextColor(textColor.color) }
                )
            }
            // The weekday labels use a shifted version of the configured color but keep its
            // disable flag.
            val darkenedColor = adjustColorForText(colorFirst.color)
            val newColorFirst = ColorBean(darkenedColor, colorFirst.disable)
            for (i in weekdayIds) {
                // Skips ids that are not present in this view.
                val textView = view.findViewById<TextView>(i) ?: continue
                TextColorHelper.applyColorOrCallback(
                    textView,
                    newColorFirst,
                    disableCallBack = { textView.setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                )
            }
        }
    }

    /**
     * Shifts the color in HSV space; for example, saturation 0.6 and value 0.5 become 0.4 and 0.7.
     * Color.HSVToColor(float[]) returns a fully opaque color, so any alpha in the input is
     * dropped.
     */
    private fun adjustColorForText(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] -= 0.2f  // 饱和度降低0.2
        hsv[2] += 0.2f  // 亮度提升0.2
        return Color.HSVToColor(hsv)
    }

    /**
     * 日期和剩余时间小控件：工作日显示本周日期和距周五的天数，周末切换为周末布局
     */
    fun updateDayLabels(context: Context, view: View) {
        // Uses the device's default time zone and locale to get today's weekday.
        val calendar: Calendar = Calendar.getInstance()
        val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)

        val clWorkDay = view.findViewById<ConstraintLayout>(R.id.clWorkDay)
        val clWeekends = view.findViewById<ConstraintLayout>(R.id.clWeekends)
        when (dayOfWeek) {
            Calendar.SATURDAY, Calendar.SUNDAY -> {
                clWorkDay.visibility = View.GONE
                clWeekends.visibility = View.VISIBLE
            }

            else -> {
                clWorkDay.visibility = View.VISIBLE
                clWeekends.visibility = View.GONE

                // Index 0 is Sunday and 6 is Saturday, so the loop over 1..5 writes Monday to
                // Friday into label suffixes 1 to 5.
                val dates = buildWeekDates()
                for (i in 1..5) {
                    val id = context.resources.getIdentifier(
                        "${StringDecoder.decode("")}$i",
                        StringDecoder.decode(""),
                        context.packageName
                    )
                    // A label whose resource is missing is skipped rather than looked up with id
                    // 0.
                    if (id != 0) {
                        view.findViewById<TextView>(id)?.text = dates[i]
                    }
                }
                val imageId: Int
                val daysUntilFriday: Int
                // Each weekday picks the image with its own number, from 1 for Monday to 5 for
                // Friday, and sets the days left to 5 minus that number, so Tuesday gives 3.
                when (dayOfWeek) {
                    Calendar.MONDAY -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}1", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 1
                    }

                    Calendar.TUESDAY -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}2", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 2
                    }

                    Calendar.WEDNESDAY -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}3", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 3
                    }

                    Calendar.THURSDAY -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}4", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 4
                    }

                    Calendar.FRIDAY -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}5", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 5 // 今天就是周五
                    }

                    else -> {
                        imageId = context.resources.getIdentifier(
                            "${StringDecoder.decode("")}1", StringDecoder.decode(""), context.packageName
                        )
                        daysUntilFriday = 5 - 1
                    }
                }
                // The ImageView is optional in the layout; imageId is 0 if no matching drawable
                // exists.
                view.findViewById<ImageView?>(R.id.ivImage)?.setImageResource(imageId)

                val tvUntilFriday = view.findViewById<TextView>(R.id.tvUntilFriday)
                if (tvUntilFriday != null) {
                    // Friday gives 0 and shows its own text instead of a count.
                    if (daysUntilFriday == 0) {
                        tvUntilFriday.text = StringDecoder.decode("")
                    } else {
                        tvUntilFriday.text = StringDecoder.decode("") + daysUntilFriday + ""
                    }
                }
            }
        }
    }


    /**
     * Returns seven strings for the current week, running from Sunday to Saturday.
     */
    private fun buildWeekDates(): List<String> {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setFirstDayOfWeek(Calendar.SUNDAY)
        // With Sunday set as the first day, this moves the calendar back to the Sunday of the
        // current week; the loop then steps forward one day at a time.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val dates = mutableListOf<String>()
        for (i in 0..6) {
            // Calendar.MONTH is zero-based, hence the + 1; the month and day numbers are joined
            // with no separator between them.
            dates.add("${calendar.get(Calendar.MONTH) + 1}${calendar.get(Calendar.DAY_OF_MONTH)}")
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }


    /**
     * 按星期切换背景 ivViewBg，并调整标题的位置和文字
     */
    fun updateBackgroundAndLayout(context: Context, view: View) {
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_WEEK)
        // Saturday and Sunday both map to 6, so the background, margins and label share one
        // weekend variant.
        val dayIndex = when (today) {
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.MONDAY -> 1
            else -> 6
        }
        // The background name ends in dayIndex, so six numbered images are expected.
        val bgResId = context.resources.getIdentifier(
            "${StringDecoder.decode("")}$dayIndex",
            StringDecoder.decode(""),
            context.packageName
        )
        view.findViewById<ImageView?>(R.id.ivViewBg)?.setImageResource(bgResId)

        // 调整标题位置（通过ConstraintSet动态调整边距）
        val rootLayout = view.findViewById<ConstraintLayout?>(R.id.clRootView) ?: return
        // The title id comes from the com.wallpaper.sxbz R class, not from this module's R.
        val tvCurrentDay = view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvTitle)
        if (tvCurrentDay != null) {
            val topMargin: Int
            val endMargin: Int
            val bottomMargin:Int
            val startMargin: Int
            // Each case assigns all four margins, so the vals are always set before use; the
            // Wednesday to Friday cases share one set of margins.
            when (dayIndex) {
                2 -> { // 周二
                    topMargin = context.dimenPx(R.dimen.pipi_dp_76)
                    startMargin = context.dimenPx(R.dimen.pipi_dp_81)
                    endMargin = context.dimenPx(R.dimen.pipi_dp_9)
                    bottomMargin = context.dimenPx(R.dimen.pipi_dp_44)
                }

                3, 4, 5 -> { // 周三、周四、周五
                    topMargin = context.dimenPx(R.dimen.pipi_dp_75)
                    startMargin = context.dimenPx(R.dimen.pipi_dp_14)
                    endMargin = context.dimenPx(R.dimen.pipi_dp_76)
                    bottomMargin = context.dimenPx(R.dimen.pipi_dp_45)
                }

                1 -> { // 周一
                    topMargin = context.dimenPx(R.dimen.pipi_dp_59)
                    startMargin = context.dimenPx(R.dimen.pipi_dp_70)
                    endMargin = context.dimenPx(R.dimen.pipi_dp_26)
                    bottomMargin = context.dimenPx(R.dimen.pipi_dp_70)
                }

                else -> { // 周六、周日
                    topMargin = context.dimenPx(R.dimen.pipi_dp_63)
                    startMargin = context.dimenPx(R.dimen.pipi_dp_39)
                    endMargin = context.dimenPx(R.dimen.pipi_dp_57)
                    bottomMargin = context.dimenPx(R.dimen.pipi_dp_66)
                }
            }
            // Cloning copies the root's current constraints, so only the four title margins change
            // when the set is applied back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)

            // 设置四边边距
            constraintSet.setMargin(tvCurrentDay.id, ConstraintSet.START, startMargin)
            constraintSet.setMargin(tvCurrentDay.id, ConstraintSet.TOP, topMargin)

            constraintSet.setMargin(tvCurrentDay.id, ConstraintSet.END, endMargin)
            constraintSet.setMargin(tvCurrentDay.id, ConstraintSet.BOTTOM, bottomMargin)
            // 应用约束
            constraintSet.applyTo(rootLayout)
            // dayIndex 1 to 6 maps to indices 0 to 5, in step with weekLabels.
            tvCurrentDay.text = weekLabels[dayIndex - 1]

            // 触发布局刷新
            tvCurrentDay.requestLayout()
        }
    }
}
