/*
 * Draws a widget that shows the number of days left in the year. A preview layout is inflated off
 * screen and its day text is filled in. The view is then drawn into a bitmap sized to the widget,
 * and that bitmap becomes the background of RemoteViews sent to AppWidgetManager. onUpdate saves
 * the context and draws; later redraws come from matching DeviceStatusEvent entries on the main
 * thread. Redraws are skipped until onUpdate has run.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperWidget(id: Int, lp: ConfigEntity) : BaseWidget(id, lp) {

    private var appContext: Context? = null
    private fun refreshWidget() {
        val context = appContext ?: return
        // 把预览界面转换成位图
        val previewView =
            LayoutInflater.from(context).inflate(R.layout.view_super_widget_yangyangyang_46_1, null)
        previewView.findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()

        val view = createRemoteViews(context, R.layout.layout_super_widget_yangyangyang_46_1)
        // The first two entries of size are passed as the bitmap dimensions, so the image matches
        // the widget's measured size.
        val size = WidgetHelper.getWidgetSize(context, widgetInfo)
        view.setImageViewBitmap(
            R.id.ivBg, WidgetHelper.drawViewToBitmap(
                previewView, size[0], size[1]
            )
        )


        //点击事件
        view.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getActivity(
                context, appWidgetId + 1000, WidgetHelper.createWidgetIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, view)
    }

    /**
     * 此widget更新依据什么
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(uq: DeviceStatusEvent) {
        uq.changeList.forEach {
            //添加此widget更新源
            when (it) {
                StringDecoder.decode("") -> {
                    refreshWidget()
                }

            }
        }
    }

    override fun onUpdate(
        context: Context, manager: AppWidgetManager, kp: WidgetIdSet, lp: ConfigEntity
    ) {
        appContext = context
        refreshWidget()
    }
}
