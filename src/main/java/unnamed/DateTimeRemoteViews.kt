/*
 * Builds an app widget that shows the current date, time and weekday over a cover image taken from
 * the widget's settings. updateContent refreshes the shared CalendarInfo object and writes its
 * fields into the text views. bindEvents applies the configured text colour, loads the cover image
 * and attaches a click action to it.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DateTimeRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 5
    }

    override fun getLayoutRes(): Int {
        return 4
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.layout_widget_katongtiankongren_42_1
        )
    }

    override fun updateContent() {
        val calendar = CalendarInfo
        // CalendarInfo is a shared object, so it is refreshed first; otherwise its fields keep
        // whatever values the last refresh stored.
        calendar.refresh()

        remoteViews.setTextViewText(R.id.ymd, calendar.year.toString() + "." + calendar.month.toString() + "." + calendar.day.toString())
        // Numbers are joined without padding, so hour 9 and minute 5 show as "9:5".
        remoteViews.setTextViewText(R.id.hms, calendar.hour.toString() + ":" + calendar.minute.toString())
        remoteViews.setTextViewText(R.id.week, calendar.week)
    }

    override fun bindEvents() {
        setTextColorSafely(R.id.ymd, widgetBean.textColor)
        setTextColorSafely(R.id.hms, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)

        loadImage(widgetBean.coverUrl, R.id.imgSet)
        // The click intent is built from the fixed values returned by getTitleViewId and
        // getLayoutRes, not from view ids in this layout.
        val intent = createPendingIntent(getTitleViewId(), getLayoutRes())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }
}
