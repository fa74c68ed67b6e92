/*
 * Builds a clock home-screen widget on top of BaseRemoteViews. It inflates one fixed layout and
 * applies the bean's text color and cover image. It wires a click on the image, then fills date,
 * time and weekday text from CalendarInfo after refreshing it.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class ClockRemoteViews2(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(
    context,
    widgetBean
) {

    override fun getTitleViewId() = 2
    override fun getIconViewId() = 5
    override fun getLayoutRes() = 4

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_429)
    }

    override fun bindEvents() {
        setTextColorSafely(R.id.ymd, widgetBean.textColor)
        setTextColorSafely(R.id.hms, widgetBean.textColor)
        setTextColorSafely(R.id.week, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        // The pending intent is built from the title and layout ids returned by the overrides
        // above, so changing those values changes the intent that the image click fires.
        val pi = createPendingIntent(getTitleViewId(), getLayoutRes())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pi)
    }

    override fun updateContent() {
        val instance = CalendarInfo
        // refresh() must run before the fields are read so that the text reflects the moment of
        // this update; values are inserted as CalendarInfo provides them, with slashes for the
        // date, a colon for the time and no seconds.
        instance.refresh()
        remoteViews.setTextViewText(R.id.ymd, "${instance.year}/${instance.month}/${instance.day}")
        remoteViews.setTextViewText(R.id.hms, "${instance.hour}:${instance.minute}")
        remoteViews.setTextViewText(R.id.week, instance.week)
    }
}
