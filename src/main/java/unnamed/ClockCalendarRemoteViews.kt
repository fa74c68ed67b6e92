/*
 * Builds the RemoteViews for a clock-and-calendar widget on top of BaseRemoteViews. The base class
 * calls the hooks, and this class supplies the layout, the click target and the content. Each
 * content update refreshes CalendarInfo and writes the year, month.day and h:m:s texts. It then
 * resets all seven weekday labels and highlights the current day.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class ClockCalendarRemoteViews(context: Context, widgetBean:WidgetBean): BaseRemoteViews(context, widgetBean) {
    override fun bindEvents() {
        // The cover image and the click intent share imgSet, so tapping the image fires the intent
        // built from the two view ids returned below.
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val pendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    /**
     * Returns a base-class constant, not a layout; the layout actually inflated is the one named
     * in createRemoteViews.
     */
    override fun getLayoutRes(): Int = BaseRemoteViews.defaultSampleSize
    override fun getTitleViewId(): Int = 2
    override fun getIconViewId(): Int = 4

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katonglvgezi_42_1)
    }

    override fun updateContent() {
        CalendarInfo.let {
            // Called before any field is read, so every text below uses whatever values it sets.
            it.refresh()
            remoteViews.setTextViewText(R.id.years, it.year)
            // The fields are joined as strings: month "05" and day "12" give "05.12", and no
            // padding is added here.
            remoteViews.setTextViewText(R.id.month, it.month + "." + it.day)
            // Likewise, hour "9", minute "05" and second "30" give "9:05:30".
            remoteViews.setTextViewText(R.id.hms, it.hour + ":" + it.minute + ":" + it.second)
            updateWeekdayColors()
        }
    }

    /**
     * Every label is reset first so the previous day's highlight is cleared; without this pass,
     * two days could stay marked after the date changes.
     */
    private fun updateWeekdayColors() {
        // 重置所有星期文字状态
        remoteViews.setTextColor(R.id.monday, Color.parseColor(StringDecoder.decode("")))
        // Each label gets both a text color and a setInt call whose method name comes from the
        // decoder.
        remoteViews.setInt(R.id.monday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.tuesday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.wednesday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.thursday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.thursday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.friday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.friday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.saturday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.saturday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.sunday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setInt(R.id.sunday, StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        // 设置当前星期高亮
        when (CalendarInfo.dayOfWeek) {
            1 -> {
                remoteViews.setTextColor(R.id.sunday,Color.parseColor(StringDecoder.decode("")))
                // In the highlight, the setInt argument is a drawable resource id, unlike the
                // parsed color used in the reset pass.
                remoteViews.setInt(R.id.sunday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            2 -> {
                remoteViews.setTextColor(R.id.monday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.monday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            3 -> {
                remoteViews.setTextColor(R.id.tuesday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.tuesday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            4 -> {
                remoteViews.setTextColor(R.id.wednesday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.wednesday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            5 -> {
                remoteViews.setTextColor(R.id.thursday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.thursday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            6 -> {
                remoteViews.setTextColor(R.id.friday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.friday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
            7 -> {
                remoteViews.setTextColor(R.id.saturday,Color.parseColor(StringDecoder.decode("")))
                remoteViews.setInt(R.id.saturday, StringDecoder.decode(""), R.drawable.bg_ff222222_c7)
            }
        }
    }
}
