/*
 * Builds this widget's RemoteViews from the widget_img_22 layout, then in bindEvents loads the
 * bean's cover URL into the imgSet view and attaches a pending intent so a tap on that image fires
 * it.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class ImageWidgetRemoteViews(
    context: Context,
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_img_22)
    }

    override fun updateContent() {

    }

    override fun bindEvents() {
        loadImage(widgetBean.coverUrl, R.id.imgSet)
        // Both arguments come from the overrides below, so the call receives 2 and 2.
        val pendingIntent = createPendingIntent(getTitleViewId(), getIconViewId())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun getIconViewId(): Int {
        return 2
    }

}
