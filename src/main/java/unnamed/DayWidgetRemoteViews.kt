/*
 * Renders an app widget that shows the day text from CalendarInfo, with text colors, a cover image
 * and a click action taken from the WidgetBean. The overrides are hooks of BaseRemoteViews:
 * createRemoteViews builds the layout, updateContent fills in the day, and bindEvents styles the
 * views and wires the click.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DayWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun updateContent() {
        CalendarInfo.run {
            // refresh is called before dayText is read, so the text set on the view reflects that
            // refresh.
            this.refresh()
            remoteViews.setTextViewText(R.id.day, dayText)
        }
    }


    override fun bindEvents() {
        setTextColorSafely(R.id.day, widgetBean.textColor)
        setTextColorSafely(R.id.tv1, widgetBean.textColor)
        setTextColorSafely(R.id.tv2, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        // Both ids passed here come from the overrides below, and each returns 2. The resulting
        // intent is attached to the cover image view, so a tap on the image fires it.
        createPendingIntent(getTitleViewId(), getIconViewId()).let {
            remoteViews.setOnClickPendingIntent(
                R.id.imgSet,
                it
            )
        }
    }


    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_2210)
    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 2
    }
}
