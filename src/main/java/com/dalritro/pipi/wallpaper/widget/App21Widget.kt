/*
 * Widget provider whose bean is one row by two columns. All other behaviour comes from
 * BaseAppWidget.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

class App21Widget : BaseAppWidget() {

    override fun getWidgetBean(id: Int): WidgetBean {
        val widgetBean = WidgetBean(id)
        widgetBean.rowNum = 1
        widgetBean.colNum = 2
        return widgetBean
    }

}
