/*
 * Fills a calendar home-screen widget's RemoteViews from the shared CalendarInfo object and makes
 * the cover image clickable. updateContent refreshes CalendarInfo once and then reads every field
 * from it, so all text views show values from the same refresh. bindEvents loads the cover image
 * into the same view that then receives the click PendingIntent. createRemoteViews supplies the
 * layout that all the view ids here refer to.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class CalendarRemoteViews2 constructor(context: Context, widgetBean: WidgetBean): BaseRemoteViews(context, widgetBean) {

    override fun updateContent() {
        val info = CalendarInfo
        // Refresh must run before the reads below; without it the fields would keep whatever
        // values an earlier refresh left.
        info.refresh()
        // Year and month are joined directly, with no separator between them.
        remoteViews.setTextViewText(R.id.ym,""+info.year+""+info.month) //设置年月的内容；适用于TextView
        remoteViews.setTextViewText(R.id.day, info.day)
        remoteViews.setTextViewText(R.id.lunarCalendarMD, info.lunarDate)
        remoteViews.setTextViewText(R.id.week, info.week)
        remoteViews.setTextViewText(R.id.someDay, info.daysLeft.toString() + "")
        remoteViews.setTextViewText(R.id.someWeek, info.weeksLeft.toString() + "")
    }


    //设置所有的点击事件
    override fun bindEvents() {
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        // The PendingIntent is built from the title and icon view ids returned by the overrides
        // below.
        val intent: PendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        //为view设置点击事件。第一个参数是view的id；第二个参数是PendingIntent
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_xuankuqipao_22_1)
    }
}
