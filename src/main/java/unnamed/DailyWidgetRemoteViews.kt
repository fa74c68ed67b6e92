/*
 * Home-screen widget that shows a cover image and the current day text; tapping the image fires a
 * PendingIntent built by the base class.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class DailyWidgetRemoteViews(context: Context, bean : WidgetBean) : BaseRemoteViews(context, bean) {
    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 2
    }
    override fun createRemoteViews() =
        RemoteViews(context.packageName, R.layout.layout_rv_code_228)

    /**
     * Both id getters feed createPendingIntent, so changing either one changes the intent that the
     * image click sends.
     */
    override fun bindEvents() {

        // 加载大图
        loadImage(widgetBean.coverUrl, R.id.imgSet)

        // 取PendingIntent
        val pendingIntent: PendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        // 绑定点击事件
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }
    override fun getLayoutRes() = BaseRemoteViews.defaultSampleSize

    override fun updateContent() {
        val calendar = CalendarInfo
        // The refresh must come before dayText is read, so that the widget shows the current day
        // rather than a stale value.
        calendar.refresh()
        val dayText = calendar.dayText
        remoteViews.setTextViewText(R.id.day,dayText)
    }
}
