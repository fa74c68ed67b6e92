/*
 * Fills a 4x2 calendar RemoteViews with the date, the time and a seven-label weekday strip, and
 * sets one click target. updateContent refreshes the shared CalendarInfo object and then reads its
 * fields, and updateWeekColors reads dayOfWeek from that same refresh. bindEvents builds its
 * PendingIntent from the two small integer overrides.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 日历
 * 卡通呆 4x2
 *
 */
class CalendarWeekRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    /**
     * 获取桌面小部件类型
     */
    override fun getLayoutRes(): Int {
        // Returns the base class's shared defaultSampleSize value, not a layout resource id.
        return BaseRemoteViews.defaultSampleSize
    }

    /**
     * 布局文件
     */
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katongdae_42_1)
    }

    /**
     * 小部件占几行
     */
    override fun getIconViewId(): Int {
        // The value 2 is also passed as the first argument to createPendingIntent in bindEvents.
        return 2
    }

    /**
     * 小部件占几列
     */
    override fun getTitleViewId(): Int {
        return 4
    }

    /**
     * 查询相关组件并刷新
     */
    override fun updateContent() {
        val calendarInfo: CalendarInfo = CalendarInfo
        // refresh must run before any field is read, because CalendarInfo is one shared object and
        // its fields would otherwise still hold the previous update's values.
        calendarInfo.refresh()
        remoteViews.setTextViewText(R.id.years, calendarInfo.year) //年
        // Month and day are joined with a dot, so month 3 and day 14 show as 3.14.
        remoteViews.setTextViewText(R.id.month, "${calendarInfo.month}.${calendarInfo.day}") //月 日
        // Fields are joined exactly as given, so any zero padding must already be in
        // CalendarInfo's values.
        val time = calendarInfo.hour + ":" + calendarInfo.minute + ":" + calendarInfo.second
        remoteViews.setTextViewText(R.id.hms, time) //时分秒

        //初始化星期的字体颜色
        updateWeekColors()
    }

    /**
     * 根据今天是星期几查询是否选中控件并改变颜色
     */
    private fun updateWeekColors() {
        // Every label is reset first; without this, the previous day's highlight would stay when
        // the day changes.
        remoteViews.setTextColor(R.id.monday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.thursday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.friday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.saturday, Color.parseColor(StringDecoder.decode("")))
        remoteViews.setTextColor(R.id.sunday, Color.parseColor(StringDecoder.decode("")))
        // Day numbers start on Sunday: 1 highlights sunday, 2 monday, and so on up to 7 for
        // saturday. Any other value leaves all seven labels at the reset color.
        when (CalendarInfo.dayOfWeek) {
            1 -> {
                remoteViews.setTextColor(R.id.sunday, Color.parseColor(StringDecoder.decode("")))
            }
            2 -> {
                remoteViews.setTextColor(R.id.monday, Color.parseColor(StringDecoder.decode("")))
            }
            3 -> {
                remoteViews.setTextColor(R.id.tuesday, Color.parseColor(StringDecoder.decode("")))
            }
            4 -> {
                remoteViews.setTextColor(R.id.wednesday, Color.parseColor(StringDecoder.decode("")))
            }
            5 -> {
                remoteViews.setTextColor(R.id.thursday, Color.parseColor(StringDecoder.decode("")))
            }
            6 -> {
                remoteViews.setTextColor(R.id.friday, Color.parseColor(StringDecoder.decode("")))
            }
            7 -> {
                remoteViews.setTextColor(R.id.saturday, Color.parseColor(StringDecoder.decode("")))
            }
            else -> {}
        }
    }

    /**
     * 绑定模块点击事件
     */
    override fun bindEvents() {
        val calendarIntent = createPendingIntent(getIconViewId(), getTitleViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, calendarIntent)
    }
}
