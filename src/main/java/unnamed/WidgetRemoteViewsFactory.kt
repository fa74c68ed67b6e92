package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.DynamicWallpaperRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.IconRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

object WidgetRemoteViewsFactory {
    fun createRemoteViews(context: Context, bean: WidgetBean): BaseRemoteViews {
        Tag.instance.log(StringDecoder.decode("") + bean.getCode() + StringDecoder.decode("") + bean.getAppWidgetId() + " ")
        return when (bean.getCode()) {
            StringDecoder.decode("") -> {
                ImageWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                IconRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThreeRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                bean.setName(StringDecoder.decode(""))
                QuickEntryRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleFiveRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                bean.setName(StringDecoder.decode(""))
                WeekRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                HotListRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleEightRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleNineRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTenRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleElevenRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTwelveRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThirteenRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleFourteenRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                DateWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                DailyWidgetRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleSeventeenRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleEighteenRemoteViews(context, bean)
            }
            StringDecoder.decode("") ->
                CalendarWeekRemoteViews(context, bean)
            StringDecoder.decode("") ->
                ClockCalendarRemoteViews(context, bean)
            StringDecoder.decode("") -> {
                DateTimeRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTwentyTwoRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTwentyThreeRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTwentyFourRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleTwentyFiveRemoteViews(context, bean)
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
                WidgetStyleTwentyNineRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThirtyRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThirtyOneRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThirtyTwoRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                ClockRemoteViews(context, bean)
            }
            StringDecoder.decode("") -> {
                WidgetStyleThirtyFourRemoteViews(context, bean)
            }
            else -> {
                DefaultRemoteViews(context, bean)
            }
        }
    }

    fun createDynamicRemoteViews(context: Context, bean: WidgetBean) :BaseRemoteViews{
        return DynamicWallpaperRemoteViews(context,bean)
    }
}
