package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DayWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun updateData() {
        CalendarInfo.run {
            this.updateDate()
            remoteViews.setTextViewText(R.id.day, dayText)
        }
    }


    override fun bindViews() {
        setTextColor(R.id.day, widgetBean.textColor)
        setTextColor(R.id.tv1, widgetBean.textColor)
        setTextColor(R.id.tv2, widgetBean.textColor)
        setImage(widgetBean.coverUrl, R.id.imgSet)
        createPendingIntent(getCellWidth(), getCellHeight()).let {
            remoteViews.setOnClickPendingIntent(
                R.id.imgSet,
                it
            )
        }
    }


    override fun getRvType(): Int {
        return BaseRemoteViews.DEFAULT_TYPE
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_2210)
    }

    override fun getCellWidth(): Int {
        return 2
    }

    override fun getCellHeight(): Int {
        return 2
    }
}
