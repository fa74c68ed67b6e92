/*
 * Widget provider whose bean is four rows by four columns. All other behaviour comes from
 * BaseAppWidget.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

class App44Widget : BaseAppWidget() {

    override fun getWidgetBean(id: Int): WidgetBean {
        val widgetBean = WidgetBean(id)
        widgetBean.rowNum = 4
        widgetBean.colNum = 4
        return widgetBean
    }

}
