/*
 * Widget provider that tags each bean with a fixed code and logs an analytics event when instances
 * are deleted.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.EventTracker3
import unnamed.StringDecoder

class AppWeekWidget : BaseAppWidget() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The base deletion handling runs first. After it, one event is logged per call, no matter
        // how many ids were removed.
        super.onDeleted(context, appWidgetIds)
        //上报删除组件
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""), StringDecoder.decode(""),
                des = StringDecoder.decode(""), remark = StringDecoder.decode("")
            )
        )
    }

    override fun getWidgetBean(id: Int): WidgetBean {
        val widgetBean = WidgetBean(id)
        widgetBean.code = StringDecoder.decode("")
        return widgetBean
    }
}
