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
    override fun bindData() {
        CalendarInfo.update()
        remoteViews.setTextViewText(R.id.day, CalendarInfo.displayText)
    }

    override fun applyStyles() {
        setTextColor(R.id.day, widgetBean.textColor)
        setTextColor(R.id.tv1, widgetBean.textColor)
        setTextColor(R.id.tv2, widgetBean.textColor)

        loadCover(widgetBean.coverUrl, R.id.imgSet)
        val pendingIntent: PendingIntent =
            getPendingIntent(getColumnSpan(), getRowSpan())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)

    }

    override fun getRequestCode(): Int {
        return BaseRemoteViews.requestCode()
    }
    override fun buildRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_rv_code_2211
        )
    }

    override fun getColumnSpan(): Int {
        return 2
    }

    override fun getRowSpan(): Int {
        return 2
    }

}
