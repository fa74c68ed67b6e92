/*
 * Fills a widget's RemoteViews from a WidgetBean. updateContent refreshes CalendarInfo and writes
 * its dayText into the day view. bindEvents gives the day, tv1 and tv2 views the bean's text
 * color, loads the cover URL into imgSet and makes imgSet clickable through a PendingIntent built
 * by the base class.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class CalendarRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    /**
     * 数据绑定
     */
    override fun updateContent() {
        // Refresh runs first so that dayText is read only after CalendarInfo has been updated.
        CalendarInfo.refresh()
        remoteViews.setTextViewText(R.id.day, CalendarInfo.dayText)
    }

    override fun bindEvents() {
        setTextColorSafely(R.id.day, widgetBean.textColor)
        setTextColorSafely(R.id.tv1, widgetBean.textColor)
        setTextColorSafely(R.id.tv2, widgetBean.textColor)

        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val pendingIntent: PendingIntent =
            createPendingIntent(getTitleViewId(), getIconViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)

    }

    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }
    /**
     * Builds the views from layout_rv_code_2211 in the app's own package, so the ids used above
     * refer to that layout.
     */
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_rv_code_2211
        )
    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 2
    }

}
