/*
 * Shows a one-week strip of dates, colours the entry that matches today's day of the month and
 * moves an arrow image under it. Inflation and optional XML attributes set the colours, the pixel
 * text sizes and the arrow's image and size through the public setters. highlightToday then fills
 * the seven date views from WidgetHelper.getWeekDates and re-anchors the arrow with a
 * ConstraintSet. The two colour fields are kept so that highlightToday can reset every day to the
 * normal colour before it applies the highlight.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import java.util.Calendar
import unnamed.StringDecoder
import unnamed.WidgetHelper

class OneWeekCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Normal colour for the date texts; highlightToday restores it on every call.
     */
    private var weekDayColor = Color.BLACK
    /**
     * Defaults to the weekday colour when the attribute is absent, because it is read after
     * weekDayColor.
     */
    private var todayColor = Color.BLACK

    init {
        LayoutInflater.from(context).inflate(R.layout.view_widget_calendar_one_week, this)

        // Attributes are only read when the view comes from XML; in code the layout defaults stay
        // until the setters are called.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneWeekCalendarView)

            // styleable indices of OneWeekCalendarView
            val weekDayTitleTextColor = typedArray.getColor(
                6, Color.BLACK
            )
            // Assigned to the field and not to a local, because todayColor's default and
            // highlightToday both read it.
            weekDayColor = typedArray.getColor(
                4, Color.BLACK
            )
            todayColor = typedArray.getColor(
                3, weekDayColor
            )

            // The sizes are pixel values, which is why the setters apply them with
            // COMPLEX_UNIT_PX.
            val weekDayTextSize = typedArray.getDimensionPixelSize(
                5,
                context.dimenPx(R.dimen.pipi_dp_11)
            )
            val weekDayTitleTextSize = typedArray.getDimensionPixelSize(
                7,
                context.dimenPx(R.dimen.pipi_dp_12)
            )

            val arrowResId = typedArray.getResourceId(
                0,
                R.mipmap.bg_super_widget_marquee_46_1_arrow
            )

            val arrowWidth = typedArray.getDimensionPixelSize(
                2,
                context.dimenPx(R.dimen.pipi_dp_30)
            )

            val arrowHeight = typedArray.getDimensionPixelSize(
                1,
                context.dimenPx(R.dimen.pipi_dp_22)
            )

            // Only width and height come from attributes here; setArrow sets the image resource
            // below.
            findViewById<ImageView>(R.id.ivArrow).apply {
                    val layoutParams = findViewById<ImageView>(R.id.ivArrow).layoutParams
                    layoutParams.width = arrowWidth
                    layoutParams.height = arrowHeight
                    setLayoutParams(layoutParams)
            }

            setWeekDayTextColor(weekDayColor)
            setWeekDayTitleTextColor(weekDayTitleTextColor)
            setWeekDayTextSize(weekDayTextSize)
            setWeekDayTitleTextSize(weekDayTitleTextSize)
            setArrow(arrowResId)

            // Recycled after all reads and setter calls, since the typed array can't be used once
            // recycled.
            typedArray.recycle()
        }
        // Runs whether or not attributes were given, so the dates and highlight are always filled
        // in once inflated.
        highlightToday()
    }

    fun setArrow(resId: Int) {
        findViewById<ImageView>(R.id.ivArrow).setImageResource(resId)
    }

    fun setWeekDayTextColor(color: Int) {
        findViewById<TextView>(R.id.tvMonday).setTextColor(color)
        findViewById<TextView>(R.id.tvTuesday).setTextColor(color)
        findViewById<TextView>(R.id.tvWednesday).setTextColor(color)
        findViewById<TextView>(R.id.tvThursday).setTextColor(color)
        findViewById<TextView>(R.id.tvFirday).setTextColor(color)
        findViewById<TextView>(R.id.tvSaturday).setTextColor(color)
        findViewById<TextView>(R.id.tvSunday).setTextColor(color)
    }

    /**
     * Converts the integer to float and treats it as pixels, not sp.
     */
    fun setWeekDayTextSize(textSize: Int) {
        findViewById<TextView>(R.id.tvMonday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvTuesday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvWednesday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvThursday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvFirday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvSaturday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        findViewById<TextView>(R.id.tvSunday).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Looks up seven title views by a resource name made of a decoded prefix plus 1 to 7 (1 until
     * 8 excludes 8). Each name must resolve in this layout, or findViewById gets an id that is not
     * present.
     */
    fun setWeekDayTitleTextColor(color: Int) {
        (1 until 8).forEach { day ->
            val id = context.resources.getIdentifier(StringDecoder.decode("") + day, StringDecoder.decode(""), context.packageName)
            findViewById<TextView>(id).setTextColor(color)
        }
    }

    /**
     * Uses the same name-based lookup over days 1 to 7 as the title colour setter.
     */
    fun setWeekDayTitleTextSize(textSize: Int) {
        (1 until 8).forEach { day ->
            val id = context.resources.getIdentifier(StringDecoder.decode("") + day, StringDecoder.decode(""), context.packageName)
            findViewById<TextView>(id).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }

    /**
     * Compares today's day of the month as a string with the string form of each week date. For
     * example, on the 7th, today is "7", so the date whose text is "7" gets todayColor.
     */
    fun highlightToday() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        val weekDates = WidgetHelper.getWeekDates()
        // Resets every date to the normal colour first, so a repeat call removes the previous
        // day's highlight.
        setWeekDayTextColor(weekDayColor)
        weekDates.forEachIndexed { index, date ->
            // 设置日期
            val weekdayTextView: TextView = when (index) {
                1 -> findViewById(com.wallpaper.sxbz.R.id.tvMonday)
                2 -> findViewById(com.wallpaper.sxbz.R.id.tvTuesday)
                3 -> findViewById(com.wallpaper.sxbz.R.id.tvWednesday)
                4 -> findViewById(com.wallpaper.sxbz.R.id.tvThursday)
                5 -> findViewById(com.wallpaper.sxbz.R.id.tvFirday)
                6 -> findViewById(com.wallpaper.sxbz.R.id.tvSaturday)
                else -> findViewById(com.wallpaper.sxbz.R.id.tvSunday)
            }
            weekdayTextView.setText("$date")
            if ("$date" == today) {
                // 设置今天的颜色
                weekdayTextView.setTextColor(todayColor)
                // The anchor name takes index + 1 as its suffix, so index 0 resolves the view
                // numbered 1.
                val arrowAnchor =
                    context.resources.getIdentifier(StringDecoder.decode("") + (index + 1), StringDecoder.decode(""), context.packageName)

                // Copies the current constraints of cl1 and ties the arrow's start and end to the
                // anchor's, centring it horizontally, with its top at the anchor's bottom. It then
                // applies only those changes back.
                val set = ConstraintSet()
                val layout = findViewById<ConstraintLayout>(com.wallpaper.sxbz.R.id.cl1)
                set.clone(layout)
                set.connect(com.wallpaper.sxbz.R.id.ivArrow, ConstraintSet.START, arrowAnchor, ConstraintSet.START)
                set.connect(com.wallpaper.sxbz.R.id.ivArrow, ConstraintSet.END, arrowAnchor, ConstraintSet.END)
                set.connect(com.wallpaper.sxbz.R.id.ivArrow, ConstraintSet.TOP, arrowAnchor, ConstraintSet.BOTTOM)
                set.applyTo(layout)
            }
        }
    }

}
