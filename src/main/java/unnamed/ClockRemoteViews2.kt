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

    override fun getWidthSpan() = 2
    override fun getHeightSpan() = 5
    override fun getUpdateInterval() = 4

    override fun buildRemoteViews(): RemoteViews {
        return RemoteViews(mContext.packageName, R.layout.layout_rv_code_429)
    }

    override fun updateColors() {
        setTextColor(R.id.ymd, widgetBean.textColor)
        setTextColor(R.id.hms, widgetBean.textColor)
        setTextColor(R.id.week, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val pi = buildPendingIntent(getWidthSpan(), getUpdateInterval())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pi)
    }

    override fun updateTexts() {
        val instance = CalendarInfo
        instance.refresh()
        remoteViews.setTextViewText(R.id.ymd, "${instance.year}/${instance.month}/${instance.day}")
        remoteViews.setTextViewText(R.id.hms, "${instance.hour}:${instance.minute}")
        remoteViews.setTextViewText(R.id.week, instance.week)
    }
}
