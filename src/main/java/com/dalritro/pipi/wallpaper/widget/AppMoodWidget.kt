/*
 * Widget provider that tags each bean with a fixed code and leaves rows and columns at WidgetBean
 * defaults.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.StringDecoder

class AppMoodWidget : BaseAppWidget() {
    override fun getWidgetBean(id: Int): WidgetBean {
        val widgetBean = WidgetBean(id)
        widgetBean.code = StringDecoder.decode("")
        return widgetBean
    }
}
