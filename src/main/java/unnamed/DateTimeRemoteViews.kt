package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DateTimeRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {
    override fun getWidthCells(): Int {
        return 2
    }

    override fun getHeightCells(): Int {
        return 5
    }

    override fun getBackgroundType(): Int {
        return 4
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName, R.layout.layout_widget_katongtiankongren_42_1
        )
    }

    override fun updateTexts() {
        val calendar = CalendarInfo
        calendar.update()

        getRemoteViews().setTextViewText(R.id.ymd, calendar.year.toString() + "." + calendar.month.toString() + "." + calendar.day.toString())
        getRemoteViews().setTextViewText(R.id.hms, calendar.hour.toString() + ":" + calendar.minute.toString())
        getRemoteViews().setTextViewText(R.id.week, calendar.weekName)
    }

    override fun applyColorsAndClick() {
        applyTextColor(R.id.ymd, widgetBean.textColor)
        applyTextColor(R.id.hms, widgetBean.textColor)
        applyTextColor(R.id.week, widgetBean.textColor)

        loadImage(widgetBean.coverUrl, R.id.imgSet)
        val intent = createClickIntent(getWidthCells(), getBackgroundType())
        getRemoteViews().setOnClickPendingIntent(R.id.imgSet, intent)
    }
}
