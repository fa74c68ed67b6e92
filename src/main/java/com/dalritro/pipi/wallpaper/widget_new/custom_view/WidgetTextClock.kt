/*
 * Extends TextClock so that it shows the current time text as soon as it is constructed, without
 * waiting for its first tick. The format is chosen by the 24-hour setting, falling back to the
 * other format when one is missing. The time is taken in the clock's timeZone if one is set,
 * otherwise in the device's default zone. It also adds an overridable view cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TextClock
import java.util.Calendar
import java.util.TimeZone

open class WidgetTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : TextClock(context, attrs, defStyle) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        updateTimeText()
    }

    // Sets the current time text right away, using the format that matches the 24-hour mode
    private fun updateTimeText() {
        val is24Hour = is24HourModeEnabled()
        var fmt12: CharSequence? = format12Hour
        var fmt24: CharSequence? = format24Hour

        if (fmt12 == null && fmt24 == null) {
            // With neither format set, the text is left unchanged.
            return
        }

        // Example: in 24-hour mode with format24Hour null, format12Hour is used.
        val formatStr = if (is24Hour) fmt24 ?: fmt12 else fmt12 ?: fmt24

        // timeZone is a zone id string, and when it is null the default zone applies.
        val cal = if (null != timeZone) Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        else Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        val text = DateFormat.format(formatStr, cal)
        setText(text)
    }

    open fun getCachedView(viewId: Int): View? {
        // An id that is not found returns null and is not cached.
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) ?: return null }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
