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

    override fun getSpanX(): Int {
        return 2
    }

    override fun getSpanY(): Int {
        return 4
    }

    override fun getViewType(): Int {
        return defaultViewType()
    }

    override fun bindViews() {
        setTextColor(R.id.hms, style.textColor)
        setTextColor(R.id.ymd, style.textColor)
        setTextColor(R.id.week, style.textColor)
        loadImage(style.coverUrl, R.id.imgSet)

        val pendingIntent = createPendingIntent(getSpanX(), getSpanY())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun bindText() {
        with(CalendarInfo){
            update()
            remoteViews.setTextViewText(R.id.ymd, "$year/$month/$day")
            remoteViews.setTextViewText(R.id.hms, "$hour:$minute")
            remoteViews.setTextViewText(R.id.week, week)
        }
    }
}
