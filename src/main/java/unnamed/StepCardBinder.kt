/*
 * Fills a card with today's step count, the days left in the month with a progress bar, and
 * today's date.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import java.util.Calendar

class StepCardBinder {
    
    /**
     * Each looked-up id must exist in view, or setting its text fails on null.
     */
    fun bindStepCard(view: View) {
        view.findViewById<TextView>(R.id.tvTodayStep).text = 
            StepCountStore.getTodayCount().toString()
        
        val tvMonthLast = view.findViewById<TextView>(R.id.tvMonthLast)
        val pbMonthLast = view.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast)
        val prefix = StringDecoder.decode("")
        tvMonthLast.text = "$prefix${WidgetHelper.daysRemainingInMonth}" + ""
        pbMonthLast.progress = WidgetHelper.monthProgress
        
        val tvDate = view.findViewById<TextView>(R.id.tvDate)
        // Calendar.MONTH is zero-based, so adding 1 turns, for example, March's 2 into 3 before
        // the month name lookup.
        val monthName = WidgetHelper.getMonthName(TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1)
        val todayDay = TimeUtils.getValueByCalendarField(Calendar.DATE)
        tvDate.text = "$monthName${StringDecoder.decode("")}$todayDay" + ""
    }
}
