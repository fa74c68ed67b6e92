/*
 * Builds a clock widget's RemoteViews from a fixed layout. bindEvents tints the time, date and
 * weekday text with the bean's text color, loads the cover image and makes that image the tap
 * target. updateContent refreshes CalendarInfo and writes the current date, time and weekday into
 * the three text views.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class ClockRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_4214)
    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 4
    }

    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }

    override fun bindEvents() {
        setTextColorSafely(R.id.hms, widgetBean.textColor)
        setTextColorSafely(R.id.ymd, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)

        // The pending intent is built from the values returned by getTitleViewId and getIconViewId
        // and is attached only to the cover image view.
        val pendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun updateContent() {
        with(CalendarInfo){
            // refresh() must run before the fields are read so the text reflects the current
            // moment; the string templates insert the values unchanged, so any zero-padding has to
            // come from CalendarInfo.
            refresh()
            remoteViews.setTextViewText(R.id.ymd, "$year/$month/$day")
            remoteViews.setTextViewText(R.id.hms, "$hour:$minute")
            remoteViews.setTextViewText(R.id.week, week)
        }
    }
}
