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

    override fun getTypeId(): Int {
        return BaseRemoteViews.getBaseTypeId()
    }

    override fun bindViews() {
        setTextColor(R.id.day, widgetBean.textColor)
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val pendingIntent = createPendingIntent(getSpanX(), getSpanY())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun updateDayText() {
        val calendarInfo = CalendarInfo
        calendarInfo.refresh()
        remoteViews.setTextViewText(R.id.day, calendarInfo.getDayText())
    }


    override fun getSpanX(): Int {
        return 2
    }

    override fun getSpanY(): Int {
        return 2
    }
}
