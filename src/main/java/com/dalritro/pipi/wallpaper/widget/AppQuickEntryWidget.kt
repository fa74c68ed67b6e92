/*
 * getWidgetBean describes any instance as two rows by four columns under the given widget id;
 * EventType numbers the six taps 1 to 6 in declaration order.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/** The 4×2 quick-entry widget (subject, recording, search, collection, change, pictures). */
class AppQuickEntryWidget : BaseAppWidget() {

    /** What a tap on the widget asks for, sent with its broadcast. */
    enum class EventType(val code: Int) {
        CLICK_SUBJECT(1), CLICK_RECORDING(2), CLICK_SEARCH(3), CLICK_COLLECTION(4), CLICK_CHANGE(5), CLICK_IMG_LAYOUT(6)
    }

    override fun getWidgetBean(appWidgetId: Int): WidgetBean {
        // A fresh bean is made on every call; nothing is cached per id.
        val widgetBean = WidgetBean(appWidgetId)
        widgetBean.rowNum = 2
        widgetBean.colNum = 4
        return widgetBean
    }
}
