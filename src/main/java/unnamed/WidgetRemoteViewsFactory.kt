/*
 * Maps a widget bean to the RemoteViews builder for its kind: createRemoteViews logs the bean's
 * code and widget id, then compares bean.code against a series of decoded string keys and builds a
 * new object of the class chosen by the first matching branch. Many keys lead to
 * ImageWidgetRemoteViews, which is also the result for an unmatched code, and two branches first
 * overwrite bean.name. createDynamicRemoteViews skips the lookup and builds
 * ImageWidgetRemoteViews.
 */
package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

object WidgetRemoteViewsFactory {
    /**
     * A new instance is built on every call; nothing is cached, so two calls with the same bean
     * give two separate objects that share that bean.
     */
    fun createRemoteViews(context: Context, bean: WidgetBean): BaseRemoteViews {
        // The log line joins two decoded strings with the code and the appWidgetId, plus a
        // trailing space.
        Tag.log(StringDecoder.decode("") + bean.code + StringDecoder.decode("") + bean.appWidgetId + " ")
        // when tests the branches from top to bottom, decoding each key as it goes, and stops at
        // the first one equal to bean.code.
        return when (bean.code) {
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                // The name is changed on the caller's bean before QuickEntryRemoteViews receives
                // it, so the change stays visible after this call returns.
                bean.name = StringDecoder.decode("")
                QuickEntryRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                // As in the quick-entry branch, the bean's name is replaced before WeekRemoteViews
                // is built.
                bean.name = StringDecoder.decode("")
                WeekRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                HotListRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                DateWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                DailyWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            // This branch and the next have no braces; the result is the same as for a braced
            // single expression.
            StringDecoder.decode("") ->
                CalendarWeekRemoteViews(context, bean)
            StringDecoder.decode("") ->
                ClockCalendarRemoteViews(context, bean)
            StringDecoder.decode("") -> {
                DateTimeRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ClockRemoteViews2(context, bean)
            }
            StringDecoder.decode("") -> {
                DayWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                CalendarRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ClockRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            else -> {
                // Any code that no earlier branch matches gets ImageWidgetRemoteViews, so a
                // builder is returned unless a constructor throws.
                ImageWidgetRemoteViews(context, bean)
            }
        }
    }

    /**
     * Ignores bean.code and does no logging; the bean goes straight to ImageWidgetRemoteViews.
     */
    fun createDynamicRemoteViews(context: Context, bean: WidgetBean) :BaseRemoteViews{
        return ImageWidgetRemoteViews(context,bean)
    }
}
