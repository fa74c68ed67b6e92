/*
 * Shows the current day text and a cover image in a home-screen widget. bindEvents colours the day
 * text, loads the cover and makes the image clickable, and updateContent rewrites the day text on
 * each update.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DateWidgetRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_227)
    }

    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }

    override fun bindEvents() {
        setTextColorSafely(R.id.day, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val pendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun updateContent() {
        // refresh() runs before dayText is read, so the text comes from the refreshed state.
        val calendarInfo = CalendarInfo
        calendarInfo.refresh()
        remoteViews.setTextViewText(R.id.day, calendarInfo.dayText)
    }


    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 2
    }
}
