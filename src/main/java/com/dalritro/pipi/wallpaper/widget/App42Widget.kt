/*
 * Widget provider whose bean is two rows by four columns. All other behaviour comes from
 * BaseAppWidget.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

class App42Widget : BaseAppWidget() {

    override fun getWidgetBean(id: Int): WidgetBean {
        val widgetBean = WidgetBean(id)
        widgetBean.rowNum = 2
        widgetBean.colNum = 4
        return widgetBean
    }


}
